/*
 * Publishes a Double progress value, narrowed to Float, into a MutableStateFlow.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun emitRequestProgress(emitProgress: MutableStateFlow<Float>, progress: Double) {
    emitProgress.value = progress.toFloat()
}
