/*
 * Adds one grid cell to a lazy grid for each knowledge-base item of a FAQ topic. The class is
 * invoked with the grid scope, so callers can pass it where a LazyGridScope content lambda is
 * expected. Each cell draws its item inside a rounded surface. Each cell also sends clicks to a
 * click handler, together with the shared context, offline message, view model and offline state.
 */
package com.zenralix.imsdk.ui.presentation.components

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import com.zenralix.imsdk.model.resp.FaqTopic
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel

internal class KnowledgeBaseGrid(
        private val faq: FaqTopic,
        private val context: Context,
        private val kickOfflineMessage: String,
        private val viewModel: ChatScreenViewModel,
        private val kickOffLine: State<Boolean>,
        private val imageLoader: ImageLoader
) : (LazyGridScope) -> Unit {
        override fun invoke(grid: LazyGridScope) {
                // Cells follow the list order, and an empty list adds no cells.
                val knowledgeBaseList = faq.knowledgeBaseList
                // The whole column is the click target. kickOffLine is passed on as a State, not a
                // Boolean, so FaqItemClickHandler can read the offline flag when the click happens
                // rather than when the cell was composed.
                grid.items(knowledgeBaseList) { knowledgeBase ->
                        Column(
                                modifier = Modifier.clickable{
                                        // A new handler is built and invoked on every click, and
                                        // nothing is kept between clicks.
                                        FaqItemClickHandler(
                                                context = context,
                                                kickOfflineMessage = kickOfflineMessage,
                                                viewModel = viewModel,
                                                item = knowledgeBase,
                                                kickOffLine = kickOffLine
                                        )()
                                },
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                                Surface(
                                        modifier = Modifier.fillMaxWidth().clip(
                                                RoundedCornerShape(8.dp)),
                                        color = Color(0xFFF3F4F6)
                                ) {
                                        // Drawing the item is delegated, and every cell gets the
                                        // same shared ImageLoader instead of creating its own.
                                        FaqEntryContent(knowledgeBase, imageLoader).Content()
                                }
                        }
                }
        }
}
