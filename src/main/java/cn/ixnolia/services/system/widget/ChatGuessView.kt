/*
 * Shows one suggested question: the inflated layout's message text comes from the data's
 * problemContent, and the next arrow is made visible. No click handling is set here.
 */
package cn.ixnolia.services.system.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.databinding.ViewChatGuessServicesSdkBinding
import cn.ixnolia.services.system.http.data.AllServerProblemData

class ChatGuessView(mContext: Context, var data: AllServerProblemData) : LinearLayout(mContext) {
    val binding: ViewChatGuessServicesSdkBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_chat_guess_services_sdk,
        this,
        true
    )

    init {
        binding.tvMessage.text = data.problemContent
        binding.imgNext.visibility = View.VISIBLE
    }
}
