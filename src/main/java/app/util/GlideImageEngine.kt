/*
 * Adapts Glide to the picture library's ImageEngine interface, so the picker's full-size images,
 * album covers, grid thumbnails and request pausing all go through Glide. The constructor is
 * private, so the single instance comes from InstanceHolder. Most methods first pass the context
 * to ActivityCompatHelper.assertValidRequest and do nothing if it fails. The sized loadImage only
 * checks for nulls.
 */
package app.util

import android.content.Context
import android.widget.ImageView
import cn.ixnolia.services.system.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

class GlideImageEngine private constructor(): ImageEngine {

    /**
     * Holds the only instance, because the private constructor leaves no other way to create one.
     */
    object InstanceHolder {
        val instance = GlideImageEngine()
    }

        override fun loadImage(context: Context, url: String?, imageView: ImageView) {
            if (ActivityCompatHelper.assertValidRequest(context)) {
                Glide.with(context).load(url).into(imageView)
            }
        }

        override fun loadImage(
            context: Context?,
            imageView: ImageView?,
            url: String?,
            maxWidth: Int,
            maxHeight: Int
        ) {
            if (context != null && imageView != null) {
                // Decodes at no more than maxWidth by maxHeight. A null check stands in for the
                // validity check the other loaders use.
                Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
            }
        }

        override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
            if (ActivityCompatHelper.assertValidRequest(context)) {
                // Album covers are decoded at 180 by 180, center-cropped and then rounded with
                // radius 8, and show the default photo while loading.
                Glide.with(context)
                    .load(url)
                    .override(180, 180)
                    .transform(CenterCrop(), RoundedCorners(8))
                    .placeholder(R.mipmap.sdk_services_photo_default)
                    .into(imageView)
            }
        }

        override fun loadGridImage(context: Context?, url: String?, imageView: ImageView?) {
            // Returns early on a null context or view, since both the validity check and
            // Glide.with need a non-null context.
            if (context == null || imageView == null) {
                return
            }
            if (ActivityCompatHelper.assertValidRequest(context)) {
                Glide.with(context)
                    .load(url)
                    .override(300, 300)
                    .centerCrop()
                    .placeholder(R.mipmap.sdk_services_photo_default)
                    .into(imageView)
            }
        }

        override fun pauseRequests(context: Context) {
            if (ActivityCompatHelper.assertValidRequest(context)) {
                // Pauses every Glide request tied to this context until resumeRequests is called.
                Glide.with(context).pauseRequests()
            }
        }

        override fun resumeRequests(context: Context) {
            if (ActivityCompatHelper.assertValidRequest(context)) {
                Glide.with(context).resumeRequests()
            }
        }
    }
