/*
 * Shows one problem category as a selectable title. The name comes from data, and a tap on the
 * root reports data.id and this view through OnClick. select shows the underline and bolds the
 * title, while unSelect hides the line and restores the plain typeface. No selected state is
 * stored here, so the caller must decide which title gets select.
 */
package cn.ixnolia.services.system.widget

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.databinding.ViewAllServerServicesSdkBinding
import cn.ixnolia.services.system.helper.AttrHelper
import cn.ixnolia.services.system.http.data.AllServerProblemListData

class AllServerTitleView @JvmOverloads constructor(
    mContext: Context,
    var data: AllServerProblemListData
) : LinearLayout(mContext) {
    private val mBinding: ViewAllServerServicesSdkBinding
    var onClick: OnClick? = null
    val bindingView: ViewAllServerServicesSdkBinding
        get() = mBinding

    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_all_server_services_sdk,
            this, true
        )!!
        mBinding.tvTitle.text = data.name
        // The listener reads onClick when the tap happens, so a callback assigned after
        // construction still gets clicks; while it is null, taps do nothing.
        mBinding.llRoot.setOnClickListener { onClick?.click(data.id, this) }
    }

    fun select() {
        bindingView.viewLine.visibility = View.VISIBLE
        bindingView.tvTitle.apply {
            setTextColor(AttrHelper.getColor(context, R.attr.cs_sdk_color_000000_to_ececec))
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    fun unSelect() {
        bindingView.viewLine.visibility = View.GONE
        bindingView.tvTitle.apply {
            setTextColor(AttrHelper.getColor(context, R.attr.cs_sdk_color_333333_to_999999))
            typeface = Typeface.DEFAULT
        }
    }

    fun interface OnClick {
        fun click(id: Long, view: AllServerTitleView)
    }
}
