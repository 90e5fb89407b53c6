/*
 * Passes the chosen question category IDs unchanged to the view model for sending.
 */
package cn.ixnolia.services.system.activity.services

/**
 * <p> 发送选中的问题分类 </p>
 */

internal class EnterLineDialogAction(private val act : ServicesAct): (List<Long>)->Unit {

    override fun invoke(categoryIdList: List<Long>) {
       act.viewModel.sendQuestionCategory(categoryIdList)
    }
}
