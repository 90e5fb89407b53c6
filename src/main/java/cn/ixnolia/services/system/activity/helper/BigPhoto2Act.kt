/*
 * A full-screen pager shows a list of chat message photos and videos and saves the chosen one to
 * the public Pictures folder. startAction packs the list and the starting index into a bundle, and
 * initBundel reads them back. initView needs that list: it builds one MediaBrowser per item, hands
 * them to a ViewPager and tracks the page on screen in selectedMediaBrowser, which save progress
 * and back-press also use. A save runs from the browser's download listener through a permission
 * check to downloadFile, which sends images through Glide and saveImage and videos through
 * FileDownloader and saveVideo; both paths end in saveDownloadToFile.
 */
package cn.ixnolia.services.system.activity.helper

import android.Manifest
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
import cn.ixnolia.services.system.bean.CustomerVideoMessageBean
import cn.ixnolia.services.system.bean.MessagePhotoServerBean
import cn.ixnolia.services.system.databinding.ActivityBigPhotoServicesSdkBinding
import cn.ixnolia.services.system.widget.MediaBrowser

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.miyouquan.library.DVPermissionUtils

import app.base.BaseActivity
import app.download.FileDownloader
import app.ui.ActivityLauncher
import ui.pager.ListPagerAdapter

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

class BigPhoto2Act : BaseActivity<ActivityBigPhotoServicesSdkBinding, BigPhotoViewModel>(){

    companion object{
        const val photoKey = "PHOTOKEY"
        const val selectPositionKey = "SELECTPOSITIONKEY"
        private const val REQUEST_CODE = 1024
        @JvmStatic
        fun startAction(activity : AppCompatActivity, photoList : ArrayList<BaseMessageBean>,imgPhoto : View ,selectPosition : Int){
            val bundle = Bundle()
            bundle.putSerializable(photoKey, photoList)
            bundle.putInt(selectPositionKey, selectPosition)
            ActivityLauncher.startWithTransition(activity,imgPhoto, BigPhoto2Act::class.java, bundle,"photo_transition")
        }
    }
    private var photoList: ArrayList<BaseMessageBean>? = null
    private var selectPosition = 0
    /**
     * This is set when the object is built, before initBundel runs, so it holds 0 rather than the
     * bundled index until the first page change.
     */
    private var lastSelectedPosition  = selectPosition
    override fun getSetViewModel(): Class<BigPhotoViewModel> = BigPhotoViewModel::class.java
    override fun setNavigatioinBarColor(): Int  =  getCompatColor(R.color.cs_sdk_color_333333)
    override fun isFullScreen(): Boolean = false
    override fun initBundel(bundle: Bundle) {
        // This is null when the key is absent, and initView then fails at its !! dereference.
        photoList = bundle.getSerializable(photoKey) as ArrayList<BaseMessageBean>?
        selectPosition = bundle.getInt(selectPositionKey,0)
    }

    override fun isShowBar(): Boolean = false
    override fun getLayoutId(): Int = R.layout.activity_big_photo_services_sdk

    private var selectedMediaBrowser: MediaBrowser? = null



    override fun initView() {

        rootView.setBackgroundColor(getCompatColor(R.color.cs_sdk_color_333333))
        // Every browser is built up front. map keeps the order, so viewList[i] belongs to
        // photoList[i]. A bean that is neither type still gets a browser with both listeners but
        // no source.
        val viewList = photoList!!.map { bean ->
            MediaBrowser(activity).also { mediaBrowser ->
                when (bean) {
                    is MessagePhotoServerBean -> {
                        // A photo passes an empty video URL. downloadFile later treats a blank
                        // video URL as the image path.
                        val photoFile = bean.photoFile ?: ""
                        mediaBrowser.setupSource("",null,photoFile,null)
                    }
                    is CustomerVideoMessageBean -> {
                        val videoUrl = bean.videoUrl ?: ""
                        val localVideoPath = bean.localVideoPath
                        val thumbnailImgUrl = bean.thumbnailImgUrl ?: ""
                        //加载 mediaBrowser
                        mediaBrowser.setupSource(videoUrl,localVideoPath,thumbnailImgUrl,null)
                    }
                }

                mediaBrowser.setupCloseClickListener(object : MediaBrowser.CloseClickListener{
                    override fun click() {
                        ActivityCompat.finishAfterTransition(activity)
                    }
                })
                mediaBrowser.setDownloadListener(object : MediaBrowser.DownloadListener{
                    override fun load(videoUrl: String, imgUrl: String) {
                        checkStoragePermission(videoUrl,imgUrl)
                    }
                })
            }

        }

        // The adapter inflates nothing. It only returns the prebuilt view at pos, so the views
        // live for the whole activity.
        binding.vpMain.adapter = object : ListPagerAdapter<BaseMessageBean>(photoList!!) {
            override fun bindView(data: BaseMessageBean, pos: Int): View {
               return viewList[pos]
            }
        }

        binding.vpMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
            // releasePlayer and resetState are called on the page being left, before the new page
            // becomes the target for progress and back-press.
            override fun onPageSelected(position: Int) {
                viewList[lastSelectedPosition].releasePlayer()
                viewList[lastSelectedPosition].resetState()
                lastSelectedPosition = position
                selectedMediaBrowser = viewList[position]
            }
            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding.vpMain.setCurrentItem(selectPosition)
        selectedMediaBrowser = viewList[selectPosition]
    }

    /**
     * 检查存储权限后保存图片或视频到相册
     */
    private fun checkStoragePermission(videoUrl: String,imgUrl: String) {
        // On API 33 and above the media-specific read permissions are requested. Older versions
        // use the library's file-storage set.
        val perms = if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO) else DVPermissionUtils.PERMISSION_FILE_STORAGE
        val permissions = DVPermissionUtils.arrayConcatAll(perms)
        // When the permissions are already held, the download starts at once. Otherwise it starts
        // only from the grant callback, and a denial does nothing.
        if (!DVPermissionUtils.verifyHasPermission(  this, permissions)) {
            DVPermissionUtils.requestPermissions(this@BigPhoto2Act,
                permissions, object :
                DVPermissionUtils.OnPermissionListener {
                override fun onPermissionGranted() {
                    downloadFile(videoUrl,imgUrl)
                }

                override fun onPermissionDenied() {
                }
            })
        } else {
            downloadFile(videoUrl,imgUrl)

        }
    }
    private fun downloadFile(videoUrl: String,imgUrl: String){
        // A blank video URL (empty or whitespace only) selects the image path.
        if (videoUrl.isBlank()){//图片类型
            //这里使用Glide加载图片
            Glide.with(this)
                .asDrawable()
                .load(imgUrl)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        toast(getString(R.string.sdk_services_save_fail))
                    }
                    // Glide's GIF drawable implements Animatable, and this check only chooses the
                    // saved extension. saveImage downloads the URL again as a file rather than
                    // reusing this drawable.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                        // 这里判断是否为GIF
                        val isGif = resource is Animatable
                        // 保存图片到系统相册
                        saveImage(imgUrl,isGif)
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }else{//视频类型
            saveVideo(videoUrl)
        }
    }

    /**
     * 复制生成的文件到图库
     */
    internal fun saveDownloadToFile(commonFile: File,fileName : String) {
        // 创建目标目录
        val targetDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "customerService")
        // 如果目标目录不存在，则创建它
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }

        val targetFile = File(targetDir, fileName)
        commonFile.copyTo(targetFile,true)
        // 刷新相册
        val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        scanIntent.data = Uri.fromFile(targetFile)
        sendBroadcast(scanIntent)
    }

    /**
     * 保存图片到系统相册
     */
    private fun saveImage(imgUrl: String,isGif : Boolean) {
        // A failed download or copy is told as a failed save.
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, _ ->
            runOnUiThread { toast(getString(R.string.sdk_services_save_fail)) }
        }) {
            // 使用 Glide 下载资源到本地文件
            val cacheFile = withContext(Dispatchers.IO) {
                // submit().get() blocks this IO thread until Glide has the file in its cache. The
                // cached file is then the source of the copy.
                Glide.with(activity).downloadOnly().load(imgUrl).submit()
                    .get() // 这里会阻塞线程直到下载完成
            }
            val suffix =  (if (isGif) ".gif" else ".jpg" )
            // Example: ".../img/pic.png" becomes "pic" + current millis + ".jpg", and ".../img/pic"
            // "pic" + millis + ".jpg". The extension follows isGif, not the one in the URL.
            val fileName =   imgUrl.substringAfterLast("/").substringBeforeLast(".") + System.currentTimeMillis()+  suffix
            saveDownloadToFile(cacheFile,fileName)
            // 提示保存成功
            runOnUiThread { toast(getString(R.string.sdk_services_save_success)) }
        }
    }
    /**
     * 保存视频到系统相册
     */
    private fun saveVideo(videoUrl: String) {
        // The current page's progress is reset to 0 before the transfer starts.
        selectedMediaBrowser?.notifyDownloadingProgress(0)
        // This base name is reused in the final name, so the millisecond prefix is the time the
        // download began.
        val fileName = (System.currentTimeMillis().toString()) + "_customer_service"
        FileDownloader.download(this, videoUrl, fileName, object : FileDownloader.DownloadListener {
            override fun downloadComplete(uri: Uri?, path: String?) {
                // A null path becomes File(""), whose copy throws and is reported through the
                // catch below.
                val commonFile = File(path?:"")
                // The name has a second timestamp added, giving
                // "<millis>_customer_service<millis>.mp4". A failed copy is told as a failed save.
                try {
                    saveDownloadToFile(commonFile, "${fileName +System.currentTimeMillis()}.mp4")
                } catch (e: Exception) {
                    toast(getString(R.string.sdk_services_save_fail))
                    return
                }
                toast(getString(R.string.sdk_services_save_success))
            }

            override fun progress(downloaded: Int, total: Int, status: Int) {
                try {
                    // 计算当前进度百分比
                    val fraction = downloaded.toDouble() / total
                    // Example: 512 of 2048 gives 0.25 * 100 = 25. A total of 0 gives NaN or
                    // Infinity, BigDecimal throws NumberFormatException, the catch swallows it and
                    // the bar is left as it was.
                    val progress = BigDecimal(fraction * 100).setScale(0, RoundingMode.DOWN).toInt()
                    // The progress goes to whichever page is selected when the callback arrives,
                    // which may differ from the page that started the save.
                    selectedMediaBrowser?.notifyDownloadingProgress(progress)
                }catch (_: Exception){ }
            }

            override fun failure() {
                toast(getString(R.string.sdk_services_save_fail))
            }
        })
    }

    /**
     * Clearing the reference after exit means later download callbacks no longer reach that
     * browser.
     */
    override fun onBackPressed() {
        selectedMediaBrowser?.exit()
        selectedMediaBrowser = null
        super.onBackPressed()
    }

    /**
     * This is the generated binding id of the layout variable that receives the ViewModel.
     */
    override fun setViewModelId(): Int = BR.viewModel
}
