/*
 * Picks a reachable proxy host for a given number and reports it through a callback on the main
 * thread. `setParams` fills the candidate lists, then `startCheck` tries the candidates in stages.
 * It tries the configured hosts first, then two number-based host lists fetched through
 * HttpCenter, and finally a list downloaded by the native `startDesDl` into
 * `DeviceInfoHelper.outPutPath()`. `hostForCheck` and `checkHost` probe each candidate. Every
 * stage writes a failure text into the shared `errorMsg`, which the caller reads through
 * `errorMsg()` after the callback.
 */
package cn.ixnolia.services.system.vpn

import android.text.TextUtils
import app.util.GsonUtils
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.helper.DeviceInfoHelper
import cn.ixnolia.services.system.http.HttpCenter
import io.reactivex.Observable
import io.reactivex.observers.ResourceObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Timer
import java.util.TimerTask

class VPNUtils {

    private var secret: String? = null
    private var mode: String? = null
    /**
     * Loads the native library at construction so that `startDesDl` can be bound; if the library
     * is absent, the constructor throws.
     */
    init {
        System.loadLibrary("proxyjni")
    }

    private var errorMsg: String? = null
    /**
     * Holds the message from the most recent failed stage; later stages overwrite it, so it
     * reflects the last failure, not the first.
     */
    fun errorMsg(): String? = errorMsg
    private val hostList = ArrayList<String>()
    private var number: String? = null
    private val ips = ArrayList<String>()

    /**
     * Both overloads append to the lists rather than replacing them, so repeated calls accumulate
     * entries, duplicates included.
     */
    fun setParams(hosts: List<String>, number: String?, ips: List<String>?) {
        this.hostList.addAll(hosts)
        this.number = number

        ips?.let {
            this.ips.addAll(it)
        }
    }

    fun setParams(hosts: List<String>, number: String?, ips: List<String>?, mode: String?, secret: String?) {
        this.hostList.addAll(hosts)
        this.number = number
        // `mode` is replaced even by null, while `secret` keeps its previous value when null is
        // passed.
        this.mode = mode
        if (mode != null) {
            this.mode = mode
        }
        if (secret != null) {
            this.secret = secret
        }
        ips?.let {
            this.ips.addAll(it)
        }
    }

    fun startCheck(callBack: (String?) -> Unit) {

        // The block runs on an io thread and the result is delivered on the main thread; an empty
        // string means no candidate passed.
        Observable.create<String> {emitter ->
            //开始校验hostList
            var host  = hostForCheck(hostList, 1)
            // Becomes true only when one of the number lookups delivered a non-empty list; the
            // download stage below is skipped in that case.
            var netSuccess = false
            // The number stages run only for a real number (not blank and not "0") and only when
            // no configured host passed.
            if (!number.isNullOrBlank() && number != "0" && TextUtils.isEmpty(host)) {
                val liIps = ArrayList<String>()
                // As with checkHost, netSuccess and host change only if the callback runs before
                // getHostToNumber returns.
                getHostToNumber{
                    it?.let {ips ->
                        netSuccess = true
                        liIps.addAll(ips)
                        val inIps = ArrayList<String>()
                        // Hosts already tried in the first stage are skipped, so a configured host
                        // is never probed twice.
                        liIps.forEach {ip->
                            if (!hostList.contains(ip)) inIps.add(ip)
                        }
                        host = hostForCheck(inIps, 2)
                    }
                }
                if (TextUtils.isEmpty(host)) {
                    getHostToNumberTwo{
                        it?.let {ips ->
                            netSuccess = true
                            val inIps = ArrayList<String>()
                            // This second list is filtered against both the configured hosts and
                            // the first fetched list.
                            ips.forEach {ip->
                                if (!hostList.contains(ip) && !liIps.contains(ip)) inIps.add(ip)
                            }
                            host = hostForCheck(inIps, 2)
                        }
                    }
                }
            }
            if (!netSuccess) {
                // The download stage also needs at least one entry in `ips`, since `getDesDlCode`
                // tries them one by one.
                if (!number.isNullOrBlank() && number != "0" && !ips.isNullOrEmpty() && TextUtils.isEmpty(host)) {
                    //开始下载
                    val url = "https://dl8fcrj3l1xk1.cloudfront.net/list/$mode/$number/$secret"
                    getDesDlCode(url) { code ->
                        if (code) {
                            // On success the native call has written a JSON array of strings to
                            // the output path. A parse failure yields null, leaving `inIps` empty,
                            // so the check returns null.
                            val file = File(DeviceInfoHelper.outPutPath())
                            val text = file.readText()
                            val list = try {
                                GsonUtils.fromJsonList(text, String::class.java)
                            }catch (e:Exception){
                                null
                            }
                            val inIps = ArrayList<String>()
                            list?.forEach { ip ->
                                if (!hostList.contains(ip)) inIps.add(ip)
                            }
                            host = hostForCheck(inIps, 3)
                        }
                        emitter.onNext(host ?: "")
                        emitter.onComplete()
                    }
                }
            }
            emitter.onNext(host ?: "")
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :ResourceObserver<String>(){
            override fun onComplete() {
            }

            // A stream error reaches the caller as null, which differs from the empty string used
            // for "nothing passed".
            override fun onError(e: Throwable) {
                callBack(null)
            }

            override fun onNext(t: String) {
                callBack(t)
            }
        })
    }

    //type：1为host加载异常，2为号码域名加载异常，3为服务加载异常
    private fun hostForCheck(ips: List<String>, type: Int): String? {
        // Returns the first host whose probe reports true. `isOK` changes only if `checkHost`
        // invokes its callback before returning.
        ips.forEach{
            var isOK = false
            checkHost(it, type){b -> isOK = b}
            if (isOK) return it
        }
        // Example: for type 2 with number "123", the message becomes the number-error string
        // followed by "(123)". Any type other than 1–3 returns null and leaves `errorMsg` as it
        // was.
        errorMsg = when (type) {
            1 -> DeviceInfoHelper.getContent().getString(R.string.sdk_services_check_host_network_error)
            2 -> DeviceInfoHelper.getContent().getString(R.string.sdk_services_check_number_network_error)+"("+number+")"
            3 -> DeviceInfoHelper.getContent().getString(R.string.sdk_services_check_services_network_error)+"("+number+")"
            else -> return null
        }
        return null
    }

    //type：1为host加载异常，2为号码域名加载异常，3为服务加载异常
    private fun checkHost(host: String, type: Int, isOk: (Boolean) -> Unit) {
        HttpCenter.pinHostStatus(host, object : ResourceObserver<String>(){
            override fun onComplete() {
                dispose()
            }
            override fun onError(e: Throwable) {
                dispose()
                // The `else` branch keeps the existing message, so an unknown type does not erase
                // an earlier error.
                errorMsg = when (type) {
                    1 -> DeviceInfoHelper.getContent().getString(R.string.sdk_services_check_host_network_error)
                    2 -> DeviceInfoHelper.getContent().getString(R.string.sdk_services_check_number_network_error)+"("+number+")"
                    3 -> DeviceInfoHelper.getContent().getString(R.string.sdk_services_check_services_network_error)+"("+number+")"
                    else -> errorMsg
                }
                isOk(false)
            }

            override fun onNext(t: String) {
                // Only the exact reply "ok" counts as reachable; any other body reports false
                // without setting a message.
                isOk(t == "ok")
            }

        })
    }

    private fun getHostToNumber(onResult: (List<String>?) -> Unit) {
        // The `toString` calls turn a null field into the text "null" before it is sent.
        HttpCenter.pinNumber(mode.toString(), number.toString(), secret.toString(), object : ResourceObserver<List<String>>(){
            override fun onComplete() {
                dispose()
            }
            override fun onError(e: Throwable) {
                dispose()
                errorMsg = DeviceInfoHelper.getContent().getString(R.string.sdk_services_check_number_network_error)+"("+number+")"
                onResult(null)
            }

            override fun onNext(t: List<String>) {
                // An empty reply is treated like a failure: the message is set and the callback
                // receives null, so `startCheck` leaves `netSuccess` false.
                if (t.isEmpty()) {
                    errorMsg = DeviceInfoHelper.getContent().getString(R.string.sdk_services_check_number_network_error)+"("+number+")"
                    onResult(null)
                }else{
                    onResult(t)
                }
            }

        })
    }

    /**
     * Mirrors `getHostToNumber`, but queries `pinNumberTwo`; the messages and null handling are
     * the same.
     */
    private fun getHostToNumberTwo(onResult: (List<String>?) -> Unit) {
        HttpCenter.pinNumberTwo(mode.toString(), number.toString(), secret.toString(), object : ResourceObserver<List<String>>(){
            override fun onComplete() {
                dispose()
            }
            override fun onError(e: Throwable) {
                dispose()
                errorMsg = DeviceInfoHelper.getContent().getString(R.string.sdk_services_check_number_network_error)+"("+number+")"
                onResult(null)
            }

            override fun onNext(t: List<String>) {
                if (t.isEmpty()) {
                    errorMsg = DeviceInfoHelper.getContent().getString(R.string.sdk_services_check_number_network_error)+"("+number+")"
                    onResult(null)
                }else{
                    onResult(t)
                }
            }

        })
    }

    private fun getDesDlCode(des: String, callBack: (Boolean) -> Unit) {

        // After 10000 ms, unless it was cancelled first, the timer sets the service error and
        // reports false on the timer's thread.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                errorMsg = DeviceInfoHelper.getContent().getString(R.string.sdk_services_check_services_network_error)+"("+number+")"
                callBack(false)
            }
        }, 10000)
        var isOk = false
        // The native call returns 0 on success; the loop stops at the first address that succeeds
        // and cancels the timer.
        for (ip in ips) {
            if (startDesDl(ip, des, DeviceInfoHelper.outPutPath()) == 0) {
                timer.cancel()
                isOk = true
                break
            }
        }
        // When every address fails, or `ips` is empty, the service error is recorded before false
        // is reported.
        if (!isOk) {
            timer.cancel()
            errorMsg = DeviceInfoHelper.getContent().getString(R.string.sdk_services_check_services_network_error)+"("+number+")"
        }
        callBack(isOk)
    }
    /**
     * Implemented in the loaded native library; it takes an address, the download target and an
     * output path, and returns 0 on success.
     */
    private external fun startDesDl(ip: String, des: String, outPath: String): Int

}
