/*
 * Converts dp to pixels using the system display density.
 */
package app.util;

import android.content.res.Resources;

public final class DimenUtils {

    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: density 1.5 and 3 dp give 4.5
        // + 0.5, which is 5.
        return (int) (dp * density + 0.5f);
    }
}
