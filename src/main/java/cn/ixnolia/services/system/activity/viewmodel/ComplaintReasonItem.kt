/*
 * Pairs a complaint reason's id and text with a checked flag that starts false.
 */
package cn.ixnolia.services.system.activity.viewmodel

data class ComplaintReasonItem(val id:Long,val text:String, var isChecked:Boolean = false){
}
