/*
 * Chat panel view that inflates its data-bound layout into itself and exposes the binding to
 * callers. showComplaintView and hideComplaintView switch the complaint icon and label together
 * between VISIBLE and GONE.
 */
package cn.ixnolia.services.system.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.databinding.ViewChatAddServicesSdkBinding

class ChatBottomView @JvmOverloads constructor(mContext: Context) : LinearLayout(mContext) {
    private val mBinding: ViewChatAddServicesSdkBinding
    val binding: ViewChatAddServicesSdkBinding
        get() = mBinding

    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_chat_add_services_sdk,
            this, true
        )!!
        // Hiding during init keeps the complaint entry absent until a caller explicitly shows it.
        hideComplaintView()
    }

    fun hideComplaintView(){
        mBinding.apply {
            imgComplain.visibility = GONE
            tvComplain.visibility = GONE
        }
    }

    fun showComplaintView(){
        mBinding.apply {
            imgComplain.visibility = VISIBLE
            tvComplain.visibility = VISIBLE
        }
    }
}
