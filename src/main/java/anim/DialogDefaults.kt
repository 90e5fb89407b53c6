/*
 * Maps each dialog and popup use to a window animation style; several names alias one style, so
 * ALPHA_ANIMATION alone sets dialogAnimation, animations and defaultAnimationStyle.
 */
package anim

import cn.ixnolia.services.system.R

/**
 * Window animation styles of the SDK's dialogs and popups.
 */
object DialogDefaults {
    val ALPHA_ANIMATION = R.style.Anim_Alpha_ServicesSDK
    val BOTTOM_TO_TOP_ANIMATION = R.style.Anim_Bottom_ServicesSDK
    val bottomAnimations = BOTTOM_TO_TOP_ANIMATION
    val popupAnimation = R.style.Anim_Top_ServicesSDK
    val dialogAnimation = ALPHA_ANIMATION
    /** BaseDialog's default */
    val animations = ALPHA_ANIMATION
    /** BasePopupWindow's default */
    val defaultAnimationStyle = ALPHA_ANIMATION
}
