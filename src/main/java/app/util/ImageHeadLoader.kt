/*
 * Loads head images with Glide bound to the Application, so requests don't follow any screen's
 * lifecycle.
 */
package app.util

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageHeadLoader {

    private val applicationLazy = lazy {
        // Requires AppContext.application to be set before the first load.
        AppContext.application!!
    }

    @JvmStatic
    fun loadImage(imgHead: ImageView, src: String) {
        Glide.with(applicationLazy.value)
            .asDrawable()
            .load(src)
            .into(imgHead)
    }

    @JvmStatic
    fun loadImage(imgHead: ImageView, src: String, errorResId: Int) {
        Glide.with(applicationLazy.value)
            .asBitmap()
            .load(src)
            .error(errorResId)
            .into(imgHead)
    }
}
