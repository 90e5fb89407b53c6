/*
 * Called with the path of each detected screenshot; ScreenShotMonitor only passes non-null paths.
 */
package com.seltarel.im.screenshot

interface ScreenShotListener {
    fun onShot(imagePath: String?)
}
