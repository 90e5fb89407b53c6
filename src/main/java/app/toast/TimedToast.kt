/*
 * Toast with a custom layout whose text is written into that layout's own TextView, and which
 * shortens its display time. show schedules a Timer that cancels the toast after 500 ms for
 * LENGTH_SHORT or 1000 ms otherwise. cancel stops the pending timer and clears it, so a later show
 * can schedule a new one.
 */
package app.toast

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import cn.ixnolia.services.system.R
import java.util.Timer
import java.util.TimerTask

class TimedToast(context: Context) : Toast(context) {
    var textView: TextView
    var timer: Timer? = null

    init {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.layout_toast_services_sdk, null, false)
        textView = inflate.findViewById(R.id.content)!!
        view = inflate
    }

    override fun cancel() {
        super.cancel()
        timer?.cancel()
        timer = null
    }

    /**
     * Both setText overrides write to the inflated TextView instead of the standard toast text.
     */
    override fun setText(resId: Int) {
        textView.setText(resId)
    }

    override fun setText(s: CharSequence?) {
        textView.text = s
    }

    override fun show() {
        super.show()
        // Only one timer is pending at a time; repeated show calls before cancel do not reset the
        // delay.
        if (timer == null) {
            val delay: Long = if (duration == LENGTH_SHORT) 500 else 1000
            timer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        // Runs on the Timer's thread and calls this class's cancel, which also
                        // ends and clears the timer.
                        this@TimedToast.cancel()
                    }
                }, delay)
            }
        }
    }
}
