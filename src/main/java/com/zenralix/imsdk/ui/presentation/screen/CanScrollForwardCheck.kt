/*
 * A no-argument check that reads, on each call, whether the list can still scroll forward.
 */
package com.zenralix.imsdk.ui.presentation.screen

import androidx.compose.foundation.lazy.LazyListState

internal class CanScrollForwardCheck(private val lazyListState: LazyListState): Function0<Boolean> {
    override fun invoke(): Boolean = lazyListState.canScrollForward
}
