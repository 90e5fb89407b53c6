/*
 * Deletes one character in the input box by sending it a delete key-down event.
 */
package cn.ixnolia.services.system.activity.services

import android.view.KeyEvent

/**
 * <p> 模拟删除键，删除一个字符 </p>
 */
internal class ClearInputAction(private val act: ServicesAct) :() -> Unit{
    override fun invoke() {
        act.binding.edtInput.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
    }
}
