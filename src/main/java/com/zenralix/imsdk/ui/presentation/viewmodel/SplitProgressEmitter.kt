/*
 * Writes a precomputed total progress, narrowed to Float, into a state flow when invoked, and
 * leaves the flow unchanged if it already holds a higher value.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow

class SplitProgressEmitter(
    private val totalProgress: Double,
    private val emitProgress: MutableStateFlow<Float>
) {

    operator fun invoke() {
        // Progress only ever moves forward
        if (totalProgress.toFloat() >= emitProgress.value) {
            emitProgress.value = totalProgress.toFloat()
        }
    }
}
