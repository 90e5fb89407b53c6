/*
 * Click handler for a FAQ detail entry. If the offline flag is set, it shows a short toast and
 * sends nothing; otherwise it asks the view model for that entry by its id.
 */
package com.zenralix.imsdk.ui.presentation.components

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import com.zenralix.imsdk.model.req.FaqReqBody
import com.zenralix.imsdk.model.resp.FaqDetail
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel

internal class FaqDetailClickAction(
        val context: Context,
        val kickOfflineMessage: String,
        val viewModel: ChatScreenViewModel,
        val detail: FaqDetail,
        val kickOffLine: State<Boolean>
) : () -> Unit {
        override fun invoke() {
                // The State is read when the click happens, so the check uses the current offline
                // flag.
                if(kickOffLine.value){
                        Toast.makeText(context, kickOfflineMessage, Toast.LENGTH_SHORT).show()
                        return
                }
                viewModel.faq(FaqReqBody(2L, detail.id))
        }
}
