/*
 * Sizes chat images to fit a box at most 150dp tall and half the real screen width, keeping the
 * aspect ratio. All three entry points apply the same rule to different sources: a Glide bitmap
 * from a URL, whose size and pixels are then pushed into an image view; a width and height given
 * in dp; and a local file whose bounds alone are read off the main thread. Images that are already
 * small enough keep their pixel size, and all others are scaled by one divisor taken from the
 * fitting side.
 */
package cn.ixnolia.services.system.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import app.util.AppContext
import app.util.DimenUtils
import app.util.DisplayUtil
import cn.ixnolia.services.system.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ChatPhotoHelper {

    /**
     * Loads imgUrl as a bitmap with no view target and, when it arrives, resizes img and shows the
     * bitmap; the caller must set img.tag to imgUrl first or the result is dropped.
     */
    fun zoomOutThePictureFromNet(
        mActivity: AppCompatActivity,
        img: AppCompatImageView,
        imgUrl: String
    ) {
        Glide.with(AppContext.application!!.applicationContext)
            .asBitmap()
            .load(imgUrl)
            .error(R.mipmap.sdk_services_photo_default)
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {

                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // A reused view whose tag now holds another URL ignores this late result, so
                    // an old picture never overwrites a newer one.
                    if (img.tag != imgUrl){
                        return false
                    }

                    // 宽
                    val wt = resource?.width?:0
                    val hn = resource?.height?:0
                    // 最大高度<=150dp，最大宽度<=屏幕宽度的1/2
                    val maxHeight = DimenUtils.dpToPx(150f).toFloat()
                    // MAX_WIDTH is half the real screen width in pixels, e.g. 540 on a 1080px
                    // screen; at density 3, maxHeight is 450.
                    val MAX_WIDTH = (DisplayUtil.realScreenWidth / 2).toFloat()

                    // 调整比例
                    val scale = 1.0f
                    // 调整后宽高
                    var newWidth = wt * scale
                    var newHeight = hn * scale
                    // Only images under maxHeight tall and under a quarter of the screen width
                    // keep their size; everything else is scaled, which can also enlarge, e.g.
                    // 270x135 gets widthScale 0.5 and becomes 540x270.
                    if (hn.toFloat() < maxHeight && wt < MAX_WIDTH / 2) {

                    } else {
                        // Portrait images fit the height: 200x900 gives heightScale 2 and 100x450.
                        // Square and landscape ones fit the width: 1080x540 gives widthScale 2 and
                        // 540x270.
                        if (hn > wt) {
                            // 如果高>宽，则判定以高为基础进行比例调整
                            // 根据比例算出调整除数
                            val heightScale: Float = hn / maxHeight
                            // 分别计算宽高
                            newWidth = (wt / heightScale).toInt().toFloat()
                            newHeight = (hn / heightScale).toInt().toFloat()
                        } else {
                            // 如果宽>高，则判定以宽为基础进行比例调整
                            // 根据比例算出调整除数
                            val widthScale: Float = wt / MAX_WIDTH

                            // 分别计算宽高
                            newWidth = (wt / widthScale).toInt().toFloat()
                            newHeight = (hn / widthScale).toInt().toFloat()
                        }
                    }

                    val finalNewWidth = newWidth.toInt()
                    val finalNewHeight = newHeight.toInt()

                    // View changes are posted to the main thread because this callback may run on
                    // a Glide worker thread.
                    mActivity.runOnUiThread {
                        val lp = img.layoutParams
                        lp.height = finalNewHeight
                        lp.width = finalNewWidth
                        img.setImageBitmap(resource)
                    }
                    // Returning false in both callbacks lets Glide finish the request as usual.
                    return false
                }
            }).submit()
    }

    /**
     * Uses the same sizing rule, but width and height come in dp and are converted to pixels
     * first, so the returned pair is in pixels.
     */
    fun countSize(width: Int, height: Int): Pair<Int, Int> {
        // 宽
        val wt = DimenUtils.dpToPx(width.toFloat())
        val hn = DimenUtils.dpToPx(height.toFloat())
        // 最大高度<=150dp，最大宽度<=屏幕宽度的1/2
        val maxHeight = DimenUtils.dpToPx(150f).toFloat()
        val MAX_WIDTH = (DisplayUtil.realScreenWidth / 2).toFloat()

        // 调整比例
        val scale = 1.0f
        // 调整后宽高
        var newWidth = wt * scale
        var newHeight = hn * scale
        if (hn.toFloat() < maxHeight && wt < MAX_WIDTH / 2) {

        } else {
            if (hn > wt) {
                // 如果高>宽，则判定以高为基础进行比例调整
                // 根据比例算出调整除数
                val heightScale: Float = hn / maxHeight
                // 分别计算宽高
                newWidth = (wt / heightScale).toInt().toFloat()
                newHeight = (hn / heightScale).toInt().toFloat()
            } else {
                // 如果宽>高，则判定以宽为基础进行比例调整
                // 根据比例算出调整除数
                val widthScale: Float = wt / MAX_WIDTH

                // 分别计算宽高
                newWidth = (wt / widthScale).toInt().toFloat()
                newHeight = (hn / widthScale).toInt().toFloat()
            }
        }
        return Pair(newWidth.toInt(), newHeight.toInt())
    }


    /**
     * Reads only the file header on the IO dispatcher and returns the fitted pixel size without
     * decoding the pixels.
     */
    suspend fun zoomOutThePictureFromLocal(pathUrl: String): Pair<Int, Int> {
        return withContext(Dispatchers.IO){
            val option = BitmapFactory.Options()
            option.inJustDecodeBounds = true //true是只读取图片头部资料，不加载整张图片给内存，速度较快
            BitmapFactory.decodeFile(pathUrl, option)
            // 宽
            val wt: Int = option.outWidth
            // 高
             val hn: Int = option.outHeight
            // 最大高度<=150dp，最大宽度<=屏幕宽度的1/2
            val maxHeight = DimenUtils.dpToPx(150f).toFloat()
            val MAX_WIDTH = (DisplayUtil.realScreenWidth / 2).toFloat()

            // 调整比例
            val scale = 1.0f
            // 调整后宽高
            var newWidth = wt * scale
            var newHeight = hn * scale
            // A file that cannot be decoded leaves outWidth and outHeight at -1, which passes the
            // small-image test and comes back as (-1, -1).
            if (hn.toFloat() < maxHeight && wt < MAX_WIDTH / 2) {

            } else {
                if (hn > wt) {
                    // 如果高>宽，则判定以高为基础进行比例调整
                    // 根据比例算出调整除数
                    val heightScale: Float = hn / maxHeight
                    // 分别计算宽高
                    newWidth = (wt / heightScale).toInt().toFloat()
                    newHeight = (hn / heightScale).toInt().toFloat()
                } else {
                    // 如果宽>高，则判定以宽为基础进行比例调整
                    // 根据比例算出调整除数
                    val widthScale: Float = wt / MAX_WIDTH

                    // 分别计算宽高
                    newWidth = (wt / widthScale).toInt().toFloat()
                    newHeight = (hn / widthScale).toInt().toFloat()
                }
            }
            Pair(newWidth.toInt(), newHeight.toInt())
        }

    }
}
