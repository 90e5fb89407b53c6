/*
 * Shows a list of photo and video messages full screen, one MediaBrowser page each, and saves the
 * shown item to the public Pictures folder. initView builds the pages from photoList and
 * selectPosition, which initBundel reads from the bundle that startAction builds. Each page change
 * releases and resets the page being left and records the new one in selectedMediaBrowser, which
 * is where download progress and the back-press exit go. A download request from a page passes the
 * permission check, then goes to Glide for images or FileDownloader for videos. Both routes end in
 * saveDownloadToFile, which copies the file and asks the media scanner to index it.
 */
package cn.ixnolia.services.system.activity.helper

import android.content.Intent
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.ViewPager
import cn.ixnolia.services.system.BR
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.activity.viewmodel.BigPhotoViewModel
import cn.ixnolia.services.system.bean.BaseMessageBean
import cn.ixnolia.services.system.bean.MessagePhotoBean
import cn.ixnolia.services.system.bean.MineVideoMessageBean
import cn.ixnolia.services.system.databinding.ActivityBigPhotoServicesSdkBinding
import cn.ixnolia.services.system.widget.MediaBrowser
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.miyouquan.library.DVPermissionUtils
import app.base.BaseActivity
import app.ui.ActivityLauncher
import app.download.FileDownloader
import ui.pager.ListPagerAdapter
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BigPhotoAct : BaseActivity<ActivityBigPhotoServicesSdkBinding, BigPhotoViewModel>() {

    private var photoList: ArrayList<BaseMessageBean>? = null

    private var selectPosition: Int = 0

    /**
     * Set when the object is built, while selectPosition is still 0; after that only
     * onPageSelected changes it, and it names the page whose browser is released on the next page
     * change.
     */
    var lastSelectedPosition = selectPosition
    /**
     * The browser on screen: it gets download progress and, on back press, exit(), and is null
     * after back is pressed.
     */
    internal var selectedMediaBrowser: MediaBrowser? = null

    companion object {
        /**
         * Puts the list and the start index under the keys initBundel reads, then opens the screen
         * with a shared-element transition named "photo_transition" from imgPhoto; selectPosition
         * must be a valid index into photoList, since initView indexes the built pages with it.
         */
        @JvmStatic
        fun startAction(
            activity: AppCompatActivity,
            photoList: ArrayList<BaseMessageBean>,
            imgPhoto: View,
            selectPosition: Int
        ) {
            val bundle = Bundle().apply {
                putSerializable(photoKey, photoList)
                putInt(selectPositionKey, selectPosition)
            }
            ActivityLauncher.startWithTransition(
                activity,
                imgPhoto,
                BigPhotoAct::class.java,
                bundle,
                "photo_transition"
            )
        }

        private const val REQUEST_CODE = 1024

        const val photoKey = "PHOTOKEY"
        const val selectPositionKey = "SELECTPOSITIONKEY"
    }

    override fun getLayoutId(): Int = R.layout.activity_big_photo_services_sdk

    override fun getSetViewModel(): Class<BigPhotoViewModel> = BigPhotoViewModel::class.java

    /**
     * The unchecked cast does not check element types, and photoList stays null when the key is
     * missing; a missing index defaults to 0.
     */
    override fun initBundel(bundle: Bundle) {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        photoList = bundle.getSerializable(photoKey) as ArrayList<BaseMessageBean>?
        selectPosition = bundle.getInt(selectPositionKey, 0)
    }

    override fun initView() {


        rootView.setBackgroundColor(getCompatColor(R.color.cs_sdk_color_333333))

        // Builds every page up front, so each view lives as long as the activity. Photos get an
        // empty video URL and a null local video path, which makes downloadFile treat them as
        // images. Items of other types get no source but still get both listeners.
        val list = photoList!!.map { photo ->
            MediaBrowser(activity).apply {
                if (photo is MessagePhotoBean) {
                    setupSource(
                        "",
                        null,
                        photo.photoFile ?: "",
                        photo.localFilePath ?: ""
                    )
                } else if (photo is MineVideoMessageBean) {
                    setupSource(
                        photo.videoUrl ?: "",
                        photo.localVideoPath,
                        photo.thumbnailImgUrl ?: "",
                        photo.localThumbnailImgPath ?: ""
                    )
                }
                setupCloseClickListener(object : MediaBrowser.CloseClickListener {
                    override fun click() {
                        ActivityCompat.finishAfterTransition(activity)
                    }
                })
                setDownloadListener(object : MediaBrowser.DownloadListener {
                    override fun load(videoUrl: String, imgUrl: String) {
                        checkStoragePermission(videoUrl, imgUrl)
                    }
                })
            }
        }

        // bindView hands back the prebuilt browser at index i, so the adapter never creates views
        // and its count must match list.
        binding.vpMain.setAdapter(object : ListPagerAdapter<BaseMessageBean>(photoList!!) {
            override fun bindView(data: BaseMessageBean, i: Int): View {
                return list[i]
            }
        })

        binding.vpMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Stops playback and resets the page being left before recording the new one, e.g.
            // moving from page 1 to page 2 releases list[1] and makes list[2] current.
            override fun onPageSelected(position: Int) {
                list[lastSelectedPosition].releasePlayer()
                list[lastSelectedPosition].resetState()
                lastSelectedPosition = position
                selectedMediaBrowser = list[position]
            }
        })

        binding.vpMain.setCurrentItem(selectPosition)
        // Set directly so that a download started before any swipe still reports progress to the
        // starting page.
        selectedMediaBrowser = list[selectPosition]
    }

    /**
     * On API 33 and above it asks for the media image and video permissions, below that for the
     * library's file storage set. The download runs only when the permission is already held or
     * then granted; a denial does nothing.
     */
    private fun checkStoragePermission(videoUrl: String, imgUrl: String) {
        val permissionList = DVPermissionUtils.arrayConcatAll(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VIDEO
                )
            } else {
                DVPermissionUtils.PERMISSION_FILE_STORAGE
            },

        )

        if (!DVPermissionUtils.verifyHasPermission(this, permissionList)) {
            DVPermissionUtils.requestPermissions(
                this,
                permissionList,
                object : DVPermissionUtils.OnPermissionListener {
                    override fun onPermissionGranted() {
                        downloadFile(videoUrl, imgUrl)
                    }

                    override fun onPermissionDenied() {

                    }
                })
        } else {
            downloadFile(videoUrl, imgUrl)
        }
    }

    /**
     * A blank videoUrl marks an image. Glide decodes it first only to learn whether the drawable
     * is Animatable, which picks the .gif suffix in saveImage; any other URL goes to saveVideo.
     */
    private fun downloadFile(videoUrl: String, imgUrl: String) {
        if (videoUrl.isBlank()) {
            Glide.with(this).asDrawable().load(imgUrl).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    saveImage(imgUrl, resource is Animatable)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    toast(getString(R.string.sdk_services_save_fail))
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
        } else {
            saveVideo(videoUrl)
        }
    }

    /**
     * Copies into Pictures/customerService, creating the folder when needed and overwriting a file
     * of the same name, then broadcasts a media-scan intent with a file URI so the copy shows in
     * the gallery. A failed copy throws to the caller, which turns it into the fail toast.
     */
    internal fun saveDownloadToFile(file: File, fileName: String) {
        val folder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "customerService"
        )
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val newFile = File(folder, fileName)
        file.copyTo(newFile, true)
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(newFile)
        sendBroadcast(intent)
    }

    private fun saveImage(imageUrl: String, isGif: Boolean) {
        // A failed download or copy is told as a failed save.
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, _ ->
            runOnUiThread { toast(getString(R.string.sdk_services_save_fail)) }
        }) {
            val file = withContext(Dispatchers.IO) {
                // get() blocks until Glide has the file on disk, so this has to stay off the main
                // thread.
                Glide.with(activity)
                    .downloadOnly()
                    .load(imageUrl)
                    .submit()
                    .get()
            }
            val suffix = if (isGif) ".gif" else ".jpg"
            // Takes the text after the last "/", up to its last "." if it has one, and appends a
            // timestamp, e.g. ".../img/cat.png" becomes "cat1700000000000.jpg".
            val fileName = imageUrl.substringAfterLast("/").substringBeforeLast(".") +
                    System.currentTimeMillis() + suffix
            saveDownloadToFile(file, fileName)
            // Told once the copy is in the gallery.
            runOnUiThread { toast(getString(R.string.sdk_services_save_success)) }
        }
    }

    private fun saveVideo(videoUrl: String) {
        // Shows 0 percent on the current page before any progress callback arrives.
        selectedMediaBrowser?.notifyDownloadingProgress(0)
        // The saved name adds a second timestamp and ".mp4", e.g.
        // "1700000000000_customer_service1700000005000.mp4".
        val fileName = "${System.currentTimeMillis()}_customer_service"
        FileDownloader.download(
            this@BigPhotoAct,
            videoUrl,
            fileName,
            object : FileDownloader.DownloadListener {
                override fun downloadComplete(uri: Uri?, path: String?) {
                    // A failed copy is told as a failed save.
                    try {
                        saveDownloadToFile(
                            File(path ?: ""),
                            fileName + System.currentTimeMillis() + ".mp4"
                        )
                    } catch (e: Exception) {
                        toast(getString(R.string.sdk_services_save_fail))
                        return
                    }
                    toast(getString(R.string.sdk_services_save_success))
                }

                override fun failure() {
                    toast(getString(R.string.sdk_services_save_fail))
                }

                override fun progress(downloaded: Int, total: Int, status: Int) {
                    try {
                        // Floors to a whole percent, e.g. downloaded = 512, total = 2048 gives 25.
                        // With total = 0 the double is NaN or Infinity, BigDecimal throws, and the
                        // catch drops that update.
                        val progress: Int = BigDecimal(downloaded.toDouble() / total * 100).setScale(0, RoundingMode.DOWN).toInt()
                        // Goes to whichever page is current when the update arrives, so swiping
                        // during a download sends later updates to the new page.
                        selectedMediaBrowser?.notifyDownloadingProgress(progress)
                    } catch (e: Exception) {
                    }
                }
            })
    }

    override fun onBackPressed() {
        // Stops the current page and drops the reference before the default back handling runs.
        selectedMediaBrowser?.exit()
        selectedMediaBrowser = null
        super.onBackPressed()
    }

    override fun setViewModelId(): Int = BR.viewModel

    override fun isShowBar(): Boolean = false

    override fun setNavigatioinBarColor(): Int = getCompatColor(R.color.cs_sdk_color_333333)

    override fun isFullScreen(): Boolean {
        return false
    }
}
