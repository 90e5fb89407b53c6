/*
 * Lets the user pick up to three gallery items (at most one of them a video) or capture a photo or
 * video, then returns the chosen media to the caller as an activity result. A caller launches it
 * through start with a type code. initBundel stores that code before initView reads it to choose
 * both the permission set and whether the gallery or camera flow runs. When permissions are
 * missing, an explain dialog stays up while the request runs, and a denial leads to a settings
 * dialog that finishes the activity. Both picker flows attach thumbnail paths to video items and
 * finish through finishResult, or finish without setting a result on cancel.
 */
package cn.ixnolia.services.system.activity.helper

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import app.base.BaseActivity
import app.util.GlideImageEngine
import cn.ixnolia.services.system.BR
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.activity.viewmodel.BigPhotoViewModel
import cn.ixnolia.services.system.databinding.ActivityPhotoSelectSdkLayoutBinding
import cn.ixnolia.services.system.dialog.PermissionExplainDialog
import cn.ixnolia.services.system.dialog.PermissionSettingDialog
import cn.ixnolia.services.system.helper.VideoHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.MediaUtils
import com.miyouquan.library.DVPermissionUtils

class PhotoSelectAct : BaseActivity<ActivityPhotoSelectSdkLayoutBinding,BigPhotoViewModel>() {

    /**
     * A value of 0 selects the gallery flow, and any other value selects the camera flow and adds
     * the CAMERA permission; it is read from the TYPE_CODE extra and defaults to 0 when absent.
     */
    var type: Int = 0

    override fun initBundel(bundle: Bundle) {
        super.initBundel(bundle)
        type = bundle.getInt(TYPE_CODE, 0)
    }

    override fun isFullScreen(): Boolean = true

    override fun isShowBar(): Boolean = false

    override fun initView() {
        // From Android 13 (TIRAMISU) storage access is split into READ_MEDIA_IMAGES and
        // READ_MEDIA_VIDEO, while older versions use READ_EXTERNAL_STORAGE; for example, type 1 on
        // Android 12 requests CAMERA and READ_EXTERNAL_STORAGE.
        val permissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (type == 0) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            } else {
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            }
        } else {
            if (type == 0) {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }
        if (!DVPermissionUtils.verifyHasPermission(this, permissions)) {
            // The explain dialog is shown before the request starts so it stays visible beside the
            // system prompt, and each permission callback dismisses it first.
            val mPermissionExplainDialog: PermissionExplainDialog =
                PermissionExplainDialog.Companion.newInstance()
            mPermissionExplainDialog.show(
                supportFragmentManager,
                "PermissionExplainDialog"
            )
            DVPermissionUtils.requestPermissions(
                this,
                permissions,
                object : DVPermissionUtils.OnPermissionListener {
                    override fun onPermissionDenied() {
                        mPermissionExplainDialog.dismiss()
                        val mPermissionSettingDialog: PermissionSettingDialog =
                            PermissionSettingDialog.Companion.newInstance()
                        mPermissionSettingDialog.show(
                            supportFragmentManager,
                            "PermissionSettingDialog"
                        )
                        // Both choices end in finish without a result, so the caller gets nothing
                        // back; only a positive choice first opens this app's details page in
                        // system settings.
                        mPermissionSettingDialog.setSettingClickListener(object : PermissionSettingDialog.ISettingClickListener {
                            override fun onClick(isGoTo: Boolean) {
                                if (isGoTo) {
                                    val intent =
                                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    intent.setData(Uri.parse("package:" + packageName))
                                    startActivity(intent)
                                }
                                finish()
                            }
                        })
                    }

                    override fun onPermissionGranted() {
                        mPermissionExplainDialog.dismiss()
                        if (type == 0) {
                            selectorPhoto()
                        } else {
                            selectorCamera()
                        }
                    }
                })
        } else {
            // When all permissions are already held, the dialogs are skipped and the matching
            // picker opens directly.
            if (type == 0) {
                selectorPhoto()
            } else {
                selectorCamera()
            }
        }
    }

    /**
     * The list is stored under EXTRA_PHOTO_SELECT_RESULT as passed, so it may be null or empty,
     * and the result is RESULT_OK either way.
     */
    private fun finishResult(list: ArrayList<LocalMedia>?) {
        val intent = Intent()
        intent.putExtra(EXTRA_PHOTO_SELECT_RESULT, list)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * A limit of 120 seconds caps both the recording length and the selectable video duration in
     * both flows.
     */
    private val videoMaxSecond = 120

    fun selectorCamera() {
        // The camera may capture either a photo or a video, and the picker UI is launched into
        // this layout's fragment_container.
        PictureSelector
            .create(this)
            .openCamera(SelectMimeType.ofAll())
            .setRecordVideoMaxSecond(videoMaxSecond) // 设置录制视频最长时长秒 Record video maximum duration 秒
            .setSelectMaxDurationSecond(videoMaxSecond)
            .buildLaunch(R.id.fragment_container,object : OnResultCallbackListener<LocalMedia>{
                // Cancelling finishes without calling setResult, so the caller sees no RESULT_OK.
                override fun onCancel() {
                    finish()
                }
                override fun onResult(list: ArrayList<LocalMedia>?) {
                    list?.forEach { media ->
                        if (PictureMimeType.isHasVideo(media.mimeType)) {
                            val videoSize =
                                MediaUtils.getVideoSize(activity, media.realPath)
                            // Only videos whose measured width and height are both non-zero get a
                            // thumbnail path; other videos keep whatever videoThumbnailPath they
                            // already had.
                            if (videoSize.width != 0 && videoSize.height != 0) {
                                val videoThumbnailPath =
                                    VideoHelper.getVideoThumbnailImgPath(this@PhotoSelectAct, media.realPath)
                                media.videoThumbnailPath = videoThumbnailPath
                            }
                        }
                    }
                    finishResult(list)
                }
            })


    }

    /**
     * The gallery hides the camera tile and turns off previews, and it allows at most 3 items in
     * total with at most 1 video among them.
     */
    fun selectorPhoto() {
        PictureSelector
            .create(this)
            .openGallery(SelectMimeType.ofAll())
            .setImageEngine(GlideImageEngine.InstanceHolder.instance)
            .isDisplayCamera(false)
            .isPreviewVideo(false)
            .isPreviewAudio(false)
            .isPreviewImage(false)
            .setMaxSelectNum(3)
            .setMaxVideoSelectNum(1)
            .setRecordVideoMaxSecond(videoMaxSecond) // 设置录制视频最长时长秒
            .setSelectMaxDurationSecond(videoMaxSecond)
            .buildLaunch(R.id.fragment_container,object : OnResultCallbackListener<LocalMedia>{
                override fun onCancel() {
                    finish()
                }
                override fun onResult(list: ArrayList<LocalMedia>?) {
                    // Unlike the camera flow, each video here gets a thumbnail path without a size
                    // check.
                    list?.forEach { media ->
                        if (PictureMimeType.isHasVideo(media.mimeType)) {
                            val videoThumbnailPath =
                                VideoHelper.getVideoThumbnailImgPath(this@PhotoSelectAct, media.realPath)
                            media.videoThumbnailPath = videoThumbnailPath
                        }
                    }
                    finishResult(list)
                }
            })
    }


    override fun setViewModelId(): Int = BR.viewModel

    override fun getSetViewModel(): Class<BigPhotoViewModel> = BigPhotoViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_photo_select_sdk_layout

    companion object {
        const val TYPE_CODE: String = "TYPE_CODE"

        /**
         * Callers match this request code in their result handling, then read the media list from
         * EXTRA_PHOTO_SELECT_RESULT.
         */
        const val REQUEST_CODE_FOR_PHOTO_SELECT: Int = 0x401
        const val EXTRA_PHOTO_SELECT_RESULT: String = "photoSelectResult"


        /**
         * The picker is started for a result, so the given activity receives
         * REQUEST_CODE_FOR_PHOTO_SELECT back; typeCode is the value the new activity stores in
         * type.
         */
        fun  start(activity: Activity, typeCode: Int) {
            val intent = Intent(activity, PhotoSelectAct::class.java)
            intent.putExtra(TYPE_CODE,typeCode)
            activity.startActivityForResult(intent, REQUEST_CODE_FOR_PHOTO_SELECT)
        }
    }
}
