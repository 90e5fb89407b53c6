/*
 * Holds one two-element int array, static and package-visible, so all code in the package shares
 * the same mutable instance.
 */
package cn.ixnolia.services.system.insetsanimation;

public final class InsetsAnimationLinearLayoutKt {
    static final int[] tempIntArray = new int[2];
}
