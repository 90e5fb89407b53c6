/*
 * One listener slot: setting replaces the previous listener, and dispatch with none set does
 * nothing.
 */
package com.seltarel.im.screenshot

/**
 * Holds the listener that hears of new screenshots; refreshScreenShotConfig drops it.
 */
object ScreenShotEventDispatcher {
    private var listener: ScreenShotListener? = null

    fun setScreenShotConfig(listener: ScreenShotListener) {
        this.listener = listener
    }

    fun refreshScreenShotConfig() {
        listener = null
    }

    fun dispatch(imagePath: String?) {
        listener?.onShot(imagePath)
    }
}
