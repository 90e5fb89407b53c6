/*
 * Holds a private 0.15 float threshold and one LinearInterpolator that code across the package
 * shares.
 */
package cn.ixnolia.services.system.insetsanimation;

import android.view.animation.LinearInterpolator;

public final class SimpleImeAnimationControllerKt {
    private static final float SCROLL_THRESHOLD = 0.15F;
    static final LinearInterpolator linearInterpolator = new LinearInterpolator();
}
