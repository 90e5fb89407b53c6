/*
 * Calls send on the activity only when the input holds a non-whitespace character.
 */
package cn.ixnolia.services.system.activity.services

/**
 * <p> 输入不为空时发送消息 </p>
 */
internal class SendOnEnterAction(val act: ServicesAct):()->Unit{
    override fun invoke() {
        val editable = act.binding.edtInput.text
        if (!editable!!.toString().isBlank()) {
            act.send()
        }
    }
}
