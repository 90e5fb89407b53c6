/*
 * Collects video metadata through MediaMetadataRetriever, caches first-frame thumbnails on disk,
 * and shrinks large media before it is used elsewhere. Each retriever-based method opens its own
 * MediaMetadataRetriever and releases it before returning, so the methods share no state and can
 * be called in any order. compressVideo reads the bitrate first and runs FFmpeg only above
 * DEFAULT_BITRATE, handing back either the new file or the untouched input path. Thumbnails are
 * keyed by the MD5 of the video path, so a repeat call for the same path returns the cached file
 * without decoding again. compressImage reports its result through a callback instead of a return
 * value.
 */
package cn.ixnolia.services.system.helper

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.text.TextUtils
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

object VideoHelper {

    /**
     * Bitrate threshold in bits per second, 2400 × 1024 = 2,457,600; only videos above it are
     * transcoded.
     */
    private const val DEFAULT_BITRATE = 2400 * 1024

    /**
     * 获取当前视频比特率，判断是否需要压缩
     */
    private fun getVideoBitrate(videoPath: String): String {
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(videoPath)
        // A missing bitrate key yields an empty string, which compressVideo cannot parse, so such
        // videos skip compression.
        val str = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE) ?: ""
        mmr.release()
        return str
    }

    private fun getVideoName(videoPath: String?): String {
        // For example, "/a/b/clip.mp4" gives "clip.mp4", while a path with no slash or a null path
        // gives "".
        return videoPath?.lastIndexOf("/")?.let {
            return@let if (it != -1) videoPath.substring(it + 1, videoPath.length) else ""
        } ?: ""
    }

    private fun getMD5ForString(s: String): String {
        val sb = StringBuilder()
        try {
            val md5: MessageDigest = MessageDigest.getInstance("MD5")
            val array: ByteArray = md5.digest(s.toByteArray())
            for (value in array) {
                var i: Int = value.toInt()
                // Bytes are signed in Kotlin, so -1 becomes 255 ("ff"), and values below 16 get a
                // leading zero, as 10 → "0a", giving a fixed 32-character hex string.
                if (i < 0) i += 256
                if (i < 16) sb.append("0")
                sb.append(Integer.toHexString(i))
            }
        } catch (e: Exception) {
            // If MD5 cannot be obtained, the decimal hashCode is used as the cache key instead.
            return s.hashCode().toString()
        }
        return sb.toString()
    }

    /**
     * SDCard可用检查
     */
    private fun sdCardIsAvailable(): Boolean {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            Environment.getExternalStorageDirectory().canWrite()
        } else false
    }

    /**
     * 获取视频中一帧图片
     */
    fun getVideoThumbnailImgPath(context: Context, videoUrl: String): String? {
        val dir: File
        val FILES_NAME = "AlbumCache"
        val FILE_SUFFIX = ".album"
        // Uses AlbumCache on writable external storage, otherwise the same folder name under the
        // app's private files dir; a plain file occupying that name is deleted so the directory
        // can be created.
        if (sdCardIsAvailable()) {
            dir = File(Environment.getExternalStorageDirectory(), FILES_NAME)
            if (dir.exists() && dir.isFile) {
                dir.delete()
            }
            if (!dir.exists()) {
                dir.mkdirs()
            }
        } else {
            dir = File(context.filesDir, FILES_NAME)
            if (dir.exists() && dir.isFile) {
                dir.delete()
            }
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
        // The cache directory is prepared even when the path is empty, but then no thumbnail is
        // attempted.
        if (TextUtils.isEmpty(videoUrl)) {
            return null
        }
        val imageName = getMD5ForString(videoUrl) + FILE_SUFFIX
        val file = File(dir, imageName)
        // A cached thumbnail is reused without opening the video.
        if (file.exists()) {
            return file.absolutePath
        } else {
            val media: MediaMetadataRetriever = MediaMetadataRetriever()
            try {
                media.setDataSource(File(videoUrl).absolutePath)
                val bitmap: Bitmap? = media.getFrameAtTime()
                file.createNewFile()
                // The frame is written as JPEG at quality 80 despite the .album suffix; if
                // decoding fails, the exception is only logged and the same path is still
                // returned, so the file may be absent or empty.
                FileOutputStream(file).use { bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                media.release()
            }
        }
        return file.absolutePath
    }

    fun getVideoDuration(path: String): String {
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(path)
            val duration: String = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0"
            // Metadata duration is in milliseconds and is truncated to whole seconds, e.g. "12345"
            // → "12"; a missing value or any failure gives "0".
            return BigDecimal(duration).divide(BigDecimal(1000), RoundingMode.DOWN).setScale(0).toPlainString()
        } catch (e: Exception) {
            return "0"
        } finally {
            mmr.release()
        }
    }

    // 获取视频的宽和高（考虑旋转角度）
    fun getVideoSize(path: String): Pair<Int, Int> {
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(path)
            var width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
            var height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
            val rotationDegrees = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt() ?: 0
            // For a 1920×1080 stream tagged with rotation 90, this returns (1080, 1920), the size
            // as displayed.
            if (rotationDegrees == 90 || rotationDegrees == 270) {
                val temp = width
                width = height
                height = temp
            }
            return Pair(width, height)
        } catch (e: Exception) {
            return Pair(0, 0)
        } finally {
            mmr.release()
        }
    }

    fun getVideoPath(context: Context, videoUrl: String): String {
        // Target path for a download: the app's external Downloads directory plus the file name
        // taken from the URL's last path segment.
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path + File.separator + getVideoName(videoUrl)
    }

    /**
     * @param context
     * @param path
     * @return 视频地址
     */
    fun compressVideo(context: Context, path: String): String {
        try {
            val bitrateStr = getVideoBitrate(path)
            val bitrate = bitrateStr.toBigDecimal()
            val defaultBitrate = DEFAULT_BITRATE.toBigDecimal()
            // E.g. a bitrate of 5,000,000 exceeds 2,457,600 and is transcoded; 2,000,000 returns
            // the input path unchanged.
            if (bitrate.compareTo(defaultBitrate) > 0) {
                val dir = context.externalCacheDir.toString() + "/compress_videos"
                var outFile: File? = File(dir)
                if (!outFile!!.exists()) {
                    outFile.mkdirs()
                }
                // The millisecond timestamp keeps each output name distinct, and -y lets FFmpeg
                // overwrite a file if one exists.
                val outPath = dir + "/" + "video_${System.currentTimeMillis()}" + ".mp4"
                val cmds = arrayOf(
                    "ffmpeg", "-y", "-i", path,
                    "-b:v", "2400k",
                    "-r", "30",
                    "-vcodec", "libx264",
                    "-tune", "fastdecode",
                    "-preset", "ultrafast",
                    outPath
                )

                // 返回0表示成功
                val result = RxFFmpegInvoke.getInstance().runCommand(cmds, null)
                // A nonzero FFmpeg exit code falls through and returns the original path, as does
                // any exception, including an unparsable bitrate.
                if (result == 0) {
                    return outPath
                }
            }
        } catch (e: Exception) {
        }
        return path
    }

    // 压缩图片
    fun compressImage(context: Context, path: String, callback: (String?) -> Unit) {
        try {
            // ignoreBy(100) sets the size in KB below which Luban leaves the image uncompressed;
            // onSuccess gives the result file's path, onError gives null, and an exception while
            // setting up gives back the original path.
            Luban.with(context).load(path).ignoreBy(100).setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(index: Int, file: File?) {
                    callback(file?.absolutePath)
                }

                override fun onError(index: Int, e: Throwable?) {
                    callback(null)
                }
            }).launch()
        } catch (e: Exception) {
            callback(path)
        }
    }
}
