package cn.ixnolia.services.system.helper

import android.content.Context
import android.os.Build
import app.ui.ServerSpHelper
import cn.ixnolia.services.system.http.HttpConfigs
import cn.ixnolia.services.system.http.websocket.ClientInfo
import com.google.gson.Gson
import java.io.File

object DeviceInfoHelper {

    var loginIp: String = ""
    var loginArea: String = ""
    var wjjLoginVersionName = ""
    var wjjDeviceId = ""

    private val gson by lazy {
        Gson()
    }

    fun getClientInfo(): String {
        val openId = AppSettings.getAppSp().getString("CS_SDK_OPEN_ID", "")
        val manufacturer = "${Build.MANUFACTURER ?: ""} ${Build.MODEL ?: ""}"
        val device = getScreenPixels()
        val os = Build.VERSION.RELEASE ?: ""
        val deviceId = wjjDeviceId.ifEmpty { ServerSpHelper.spDeviceId.sp.getString("CS_SDK_DEVICE_ID", "") }
        val apkVersion = wjjLoginVersionName.ifEmpty { "1.0.56" }
        return gson.toJson(
            ClientInfo(
                openId,
                manufacturer,
                loginIp,
                device,
                "android",
                os,
                deviceId,
                loginArea,
                apkVersion,
                HttpConfigs.BASE_IP)
        )
    }

    private var context: Context? = null
    fun deInit() {
        context = null
    }

    fun getContent(): Context {
        return context!!
    }

    fun init(context: Context) {
        DeviceInfoHelper.context = context
    }

    private fun getScreenPixels(): String {

        if (context == null) {
            return ""
        }
        val dm = context!!.resources.displayMetrics
        return "${dm.widthPixels}*${dm.heightPixels}"
    }

    fun outPutPath(): String {
        // 外部缓存目录下的配置文件
        val file = File(context!!.externalCacheDir?.path, "dlconfig.txt")

        // 仅在文件已存在时调用 mkdirs
        if (file.exists()) {
            file.mkdirs()
        }
        return file.path
    }

}
