/*
 * Shows a short toast with the fixed faqNotExist text when the observed event string holds a new
 * non-empty value. It then stores that value in previousFaqNotExistEvent, so the same event shows
 * only one toast.
 */
package com.zenralix.imsdk.ui.presentation.screen

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class ChatScreenFaqNotExistEffect(
    private val previousFaqNotExistEvent: MutableState<String>,
    private val context: Context,
    private val faqNotExist: String,
    private val faqNotExistEvent: State<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty event never fires, and a value equal to the stored one is skipped, so calling
        // this again without a change shows nothing.
        if (faqNotExistEvent.value.isNotEmpty() &&
            faqNotExistEvent.value
                    != previousFaqNotExistEvent.value
        ) {
            Toast.makeText(
                context,
                faqNotExist,
                Toast.LENGTH_SHORT
            ).show()
            previousFaqNotExistEvent.value = faqNotExistEvent.value
        }
    }
}
