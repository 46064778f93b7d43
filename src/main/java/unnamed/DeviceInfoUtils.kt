/*
 * Singleton helpers that gather device identifiers, network facts and the app channel. Most device
 * and network reads are gated by isSdkReady, which needs the terms accepted, the app in the
 * foreground and a user ID. The device ID comes from ANDROID_ID or a per-install random UUID, is
 * encrypted with CryptoUtils and is cached in memory. The utdid path instead reads an ID kept
 * encrypted with CipherHelper in SharedPreferences and falls back to UTDevice. New utdid values
 * are written to both the preferences and a hidden driver file, the file on a background thread.
 * The channel, MAC address, device ID and utdid are cached in object fields and looked up again
 * while they stay empty.
 */
package unnamed

import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences
import android.content.Context
import android.content.SharedPreferences
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import com.alibaba.wireless.security.open.SecException
import com.alibaba.wireless.security.open.SecurityGuardManager
import com.alibaba.wireless.security.open.umid.IUMIDComponent
import com.autonavi.gxdtaojin.application.CPApplication
import com.ut.device.UTDevice
import com.yl.lib.privacy_proxy.PrivacyProxyCall
import com.yl.lib.privacy_proxy.privacy.WifiInfoPrivacyProxy
import com.yl.lib.privacy_proxy.privacy.WifiManagerPrivacyProxy
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.UUID

/**
 * 手机设备的参数工具
 */
object DeviceInfoUtils {

    private const val TAG = "DeviceInfoUtils"
    /**
     * Cached encrypted ID from generateDeviceId, read and written only inside the synchronized
     * getDeviceId.
     */
    private var deviceId: String? = null
    /**
     * Epoch millis of the last true result from isFirstShowInTenMinutes. Starting at 0 makes the
     * first call return true.
     */
    private var lastShownTime = 0L

    /**
     * Volatile so the unlocked first check in getUmidComponent sees a component set by another
     * thread.
     */
    @Volatile
    private var umidComponent: IUMIDComponent? = null //即 UMID 接口
    /**
     * Maps channel codes to display names. It is filled once in init and only read afterwards. A
     * code with no entry, such as 126, makes getChannelName return null.
     */
    private val channelNames = HashMap<String, String>()
    /**
     * Last encrypted utdid. getUtdid keeps the old value when a lookup comes back empty and resets
     * it to empty on an exception.
     */
    private var utdid = ""
    private var channel = ""
    /**
     * Cached MAC string. It stays empty until loadMacAddress runs while isSdkReady is true.
     */
    private var macAddress = ""

    /**
     * Hidden file under the storage root that holds the CipherHelper-encrypted ID as its first
     * line.
     */
    private val driverFilePath: String = StorageUtils.getRootPath() + "/.system/driver"

    private val lock = ByteArray(0)

    init {
        /* ---------- 初始化渠道对照表 ---------- */
        channelNames["100"] = "高德地图"
        channelNames["101"] = "360特权中心"
        channelNames["102"] = "HiMarket安卓_市场圣诞包"
        channelNames["103"] = "91手机助手"
        channelNames["104"] = "GoMarket安智_市场"
        channelNames["105"] = "掌上应用汇_市场"
        channelNames["106"] = "天网CPT"
        channelNames["107"] = "UC浏览器-导航搜索"
        channelNames["108"] = "UC-电信营业厅预装"
        channelNames["109"] = "机锋网重点推广包"
        channelNames["110"] = "EOE渠道包 01"
        channelNames["111"] = "豌豆荚"
        channelNames["112"] = "豌豆荚CPD1-展示"
        channelNames["113"] = "豌豆荚CPD2-搜索"
        channelNames["114"] = "腾讯应用宝"
        channelNames["115"] = "腾讯应用宝—活动包"
        channelNames["116"] = "3G安卓市场"
        channelNames["117"] = "谷特网络"
        channelNames["118"] = "Google Market电子市场"
        channelNames["119"] = "木蚂蚁渠道包 02"
        channelNames["120"] = "网易APPSTORE"
        channelNames["121"] = "百度手机助手"
        channelNames["122"] = "小米软件商店"
        channelNames["123"] = "华为软件商店"
        channelNames["124"] = "联想软件商店"
        channelNames["125"] = "OPPO"
        channelNames["127"] = "饿了么"
        channelNames["128"] = "VIVO"
        channelNames["129"] = "荣耀软件商店"
    }

    /**
     * 通过后台线程向本地文件写入 deviceId。若失败则静默忽略。
     */
    private fun writeToDriverFile(content: String?) {
        val file = File(driverFilePath)
        // Creates the .system directory first so the stream can open. The stream then overwrites
        // any earlier content.
        file.parentFile.mkdirs()
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            fos.write(content!!.toByteArray(Charsets.UTF_8))
        } catch (ignored: Exception) {
            // 写入失败时忽略
        } finally {
            try {
                fos?.close()
            } catch (ignored: IOException) {
            }
        }

    }

    /**
     * 1.是否同意协议,2.判断app前后台状态,3.是否有用户ID
     */
    @JvmStatic
    fun isSdkReady(): Boolean {
        // Short-circuits left to right, so the terms flag is checked before foreground state and
        // the user lookup.
        return isTermConfirmed() && ActivityLifecycleLogger.isForeground() && UserInfoManager.getInstance()
            .hasUserId()
    }

    /**
     * 获取SDK版本名称
     */
    @JvmStatic
    fun getSdkVersionName(): String {
        // TextUtils.isEmpty("0") is false, so the suffix is always added and the result is
        // 9.9.3.1.0.
        return ("9.9.3.1" + if (!TextUtils.isEmpty("0")) "." + "0" else "")
    }

    /**
     * sdk版本
     */
    @JvmStatic
    fun getSdkVersion(): String {
        return "Android_9.9.3.1"
    }

    /**
     * 渠道：空的话才从通道取，否则就从内存中取
     */
    @JvmStatic
    fun getChannel(): String? {
        // An empty result from ChannelUtil is not cached, so the lookup runs again on the next
        // call.
        if (TextUtils.isEmpty(channel)) {
            channel = ChannelUtil.getChannel(CPApplication.mContext)
        }
        return channel
    }

    /**
     * 渠道名称
     */
    @JvmStatic
    fun getChannelName(): String? {
        return channelNames[getChannel()]
    }

    /**
    设备ID
     */
    @JvmStatic
    @Synchronized
    fun getDeviceId(): String {
        // Regenerates when the cached value is null or empty. generateDeviceId returns empty while
        // isSdkReady is false, so an early call does not pin an empty ID.
        if (deviceId != null) {
            if (deviceId!!.isEmpty()) {
                deviceId = generateDeviceId()
            }
        } else {
            deviceId = generateDeviceId()
        }
        Logger6.debug(TAG, "device_id:$deviceId")
        return deviceId!!
    }

    /**
    获取utd Id
     */
    @JvmStatic
    fun getUtdid(): String {
        try {
            // When this is null or empty, the previously cached encrypted value is returned
            // unchanged.
            val utdid = resolveUtdid(CPApplication.mContext)

            if (!TextUtils.isEmpty(utdid)) {
                // Encrypted with CryptoUtils, while the copy stored inside resolveUtdid is
                // encrypted with CipherHelper.
                val encryptUtdid = CryptoUtils.encrypt(utdid)!!
                DeviceInfoUtils.utdid = encryptUtdid
            }
        } catch (e: Exception) {
            DeviceInfoUtils.utdid = ""
            e.printStackTrace()
        }
        return DeviceInfoUtils.utdid
    }

    /**
    获取操作系统版本号
     */
    @JvmStatic
    fun getOsVersion(): String {
        return "Android/" + Build.VERSION.RELEASE
    }

    /**
     * 存储路径
     */
    @JvmStatic
    fun getStoragePath(subName: String): String {
        var cachePath = ""
        // External app files are used when storage is mounted or built in. getExternalFilesDir can
        // still return null, and then internal files are used. For example, subName "logs" gives
        // <dir>/logs.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() ||
            !Environment.isExternalStorageRemovable()
        ) {
            val externalCache = CPApplication.mContext.getExternalFilesDir(null)
            if (externalCache != null) {
                cachePath = externalCache.path
            }
        }
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = CPApplication.mContext.getFilesDir().path
        }

        return cachePath + File.separator + subName
    }

    /**
     * 是否匹配到一个mac地址
     */
    fun isMacAddress(macStr: String?): Boolean {
        // Expects six two-digit hex pairs joined by colons, e.g. 0a:1B:2c:3D:4e:5F. Dashes or only
        // five pairs do not match.
        return macStr != null && macStr.matches("([\\d|a-f|A-F]{2}:){5}[\\d|a-f|A-F]{2}".toRegex())
    }

    /**
     * 将已加密的 deviceId 字符串写入本地文件（fire‑and‑forget）。
     */
    fun saveDeviceIdAsync(content: String?) {
        // 在后台线程写文件，不阻塞主线程
        ThreadDispatcher2.getInstance().executeConcurrent(Runnable { writeToDriverFile(content) })
    }

    /**
    存储加密的 deviceId 到 SharedPreferences，并异步写入本地文件。
     */
    fun storeDeviceId(deviceId: String?) {
        // IDs not in MAC form are dropped, so neither the preferences nor the file are written.
        if (!isMacAddress(deviceId)) return
        val encryptedId = CipherHelper.getInstance().encrypt(deviceId)
        // 写 SharedPreferences（key: gdtj_deviceid_value_pref）
        CPSharedPreferences(CPApplication.mContext)
            .putStringValue("gdtj_deviceid_value_pref", encryptedId)
        // 异步写文件
        saveDeviceIdAsync(encryptedId)
    }

    /**
    通过无线网络获取信息
     */
    @JvmStatic
    fun getWifiSsid(): String {
        // Returns empty without touching WifiManager until isSdkReady passes.
        if (!isSdkReady()) {
            return ""
        }

        val wifiManager =
            CPApplication.mContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        val info = WifiManagerPrivacyProxy.getConnectionInfo(wifiManager)
        Logger6.debug(TAG, "wifi_name:" + WifiInfoPrivacyProxy.getSSID(info))
        Logger6.debug(TAG, "wifi_rssi:" + WifiInfoPrivacyProxy.getRssi(info))
        return WifiInfoPrivacyProxy.getSSID(info)
    }

    /**
     * 获取wifi Ip地址
     */
    @JvmStatic
    fun getIpAddress(): String {
        if (!isSdkReady()) {
            return ""
        }

        val wifiManager =
            CPApplication.mContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = WifiManagerPrivacyProxy.getConnectionInfo(wifiManager)
        Logger6.debug(
            TAG,
            "ip address:" + intToIp(WifiInfoPrivacyProxy.getIpAddress(info))
        )
        return intToIp(WifiInfoPrivacyProxy.getIpAddress(info))
    }

    /**
     * 获取设备的mac地址
     */
    @JvmStatic
    fun getMacAddress(): String {
        // Only a non-empty value is cached. An empty read, as when isSdkReady is false, is tried
        // again on the next call.
        if (macAddress.isNotEmpty()) {
            return macAddress
        }
        loadMacAddress()
        Logger6.debug(TAG, "device address:$macAddress")
        return macAddress
    }

    /**
     * ip地址的字符串简单转换
     */
    fun intToIp(ip: Int): String {
        // The lowest byte becomes the first octet. For example, 0x0100A8C0 gives 192.168.0.1.
        return (ip and 0xFF).toString() + "." +
                (ip shr 8 and 0xFF) + "." +
                (ip shr 16 and 0xFF) + "." +
                (ip shr 24 and 0xFF)
    }

    /**
     * 是否同意协议
     */
    @JvmStatic
    fun isTermConfirmed(): Boolean {
        return CPSharedPreferences(CPApplication.mContext).getBooleanValue("lorvario_service_term_confirm_flag_N74", false)
    }

    /**
     * 当前进程是否是主进程
     */
    @JvmStatic
    fun isMainProcess(): Boolean {
        // Only a process named exactly as the package matches. A null name counts as not main.
        val processName: String? = ProcessNameResolver.getProcessName()
        return processName != null && processName == CPApplication.mContext.packageName
    }

    @JvmStatic
    fun isWifiEnabled(): Boolean {
        if (!isSdkReady()) {
            return false
        }

        val wifiManager =
            CPApplication.mContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // ENABLING counts too, so this is true while the radio is still switching on.
        return wifiManager.wifiState == WifiManager.WIFI_STATE_ENABLED
                || wifiManager.wifiState == WifiManager.WIFI_STATE_ENABLING
    }

    /*
    * 10分钟内第一次显示屏幕方向
    * */
    @JvmStatic
    fun isFirstShowInTenMinutes(): Boolean {
        val currentTime = System.currentTimeMillis()
        // 600000 ms. A call 9 minutes after a true result returns false and leaves lastShownTime
        // unchanged, so the window runs from the last true result.
        val interval = 10 * 60 * 1000
        val showFirst = currentTime - lastShownTime > interval
        if (showFirst) {
            lastShownTime = System.currentTimeMillis()
            Logger6.debug("Orientation", "show first in 10 minute")
        } else {
            Logger6.debug("Orientation", "not show again in 10 minute")
        }
        return showFirst
    }

    /**
     * 使用阿里umid 获取umid
     */
    @JvmStatic
    fun getUmid(context: Context): String? {
        // Stays empty when isSdkReady is false, when the component could not be built, or when the
        // token call throws.
        var umId = ""
        if (isSdkReady()) {
            try {
                val umidComponent = getUmidComponent(context)
                if (umidComponent != null) {
                    umId = umidComponent.getSecurityToken(0)
                }
            } catch (e: SecException) {
                Logger6.error(TAG, "get UMID error by SecException! msg=" + e.getLocalizedMessage())
            } catch (e: Throwable) {
                Logger6.error(TAG, "getUMID error: $e")
            }
        }

        return umId
    }

    fun getOrCreateUuid(context: Context): String {
        val sp: SharedPreferences? = context.getSharedPreferences("uuid", Context.MODE_PRIVATE)
        var spVal = ""
        if (sp != null) {
            spVal = sp.getString("uuid", "").toString()
        }
        // Generates a random UUID only once and commits it synchronously, so later calls in this
        // install return the same string.
        if (TextUtils.isEmpty(spVal)) {
            spVal = UUID.randomUUID().toString()
            sp!!.edit().putString("uuid", spVal).commit();
        }
        return spVal
    }

    /**
     * 获取String Id
     */
    @Synchronized
    fun generateDeviceId(): String {
        var id = ""
        if (isSdkReady()) {
            // ANDROID_ID is read only on API 26 and up. Older devices and empty results fall back
            // to the per-install UUID.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                id = PrivacyProxyCall.getString(CPApplication.mContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID)
            }
            if (id.isEmpty()) {
                id = getOrCreateUuid(CPApplication.mContext)
            }
            return CryptoUtils.encrypt(id)!!
        }
        // When not ready, returns the empty string unencrypted, which getDeviceId treats as not
        // yet generated.
        return id;
    }

    private fun loadMacAddress() {
        // When not ready, macAddress keeps its value, so getMacAddress tries again later.
        if (isSdkReady()) {
            val wifiManager =
                CPApplication.mContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

            val wifiInfo = WifiManagerPrivacyProxy.getConnectionInfo(wifiManager)

            macAddress = WifiInfoPrivacyProxy.getMacAddress(wifiInfo)
        }
    }

    /* ---------- 读取本地文件 deviceId ---------- */
    fun readDriverFile(): String? {
        val f = File(driverFilePath)
        // A missing file gives null. Only the first line is read.
        if (!f.exists()) return null
        var br: BufferedReader? = null
        var deviceId: String? = null
        try {
            br = BufferedReader(InputStreamReader(FileInputStream(f)))
            deviceId = br.readLine()
            deviceId = CipherHelper.getInstance().decrypt(deviceId)
        } catch (e: Exception) {
            // 读取或解密失败时返回已读到的内容
        } finally {
            try {
                br?.close()
            } catch (ignored: IOException) {
            }
        }
        return deviceId
    }

    /* ---------- 读取存储中的 deviceId ---------- */
    fun readStoredDeviceId(): String? {
        val encrypted = CPSharedPreferences(CPApplication.mContext)
            .getStringValue("gdtj_deviceid_value_pref", "")
        // Returns null when there is no entry, when decryption throws, or when the decrypted value
        // is not in MAC form. resolveUtdid then asks UTDevice.
        if (TextUtils.isEmpty(encrypted)) return null
        try {
            val decrypted = CipherHelper.getInstance().decrypt(encrypted)
            return if (isMacAddress(decrypted)) decrypted else null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 使用 double-checked locking 确保线程安全地初始化 UMID 组件。
     */
    private fun getUmidComponent(context: Context): IUMIDComponent? {
        // The first check skips locking once the component is set. The second check inside the
        // lock stops two threads from both building it.
        if (umidComponent == null) {
            synchronized(this) {
                if (umidComponent == null) {
                    var tempComponent: IUMIDComponent? = null
                    try {
                        tempComponent = SecurityGuardManager.getInstance(context).getUMIDComp()
                        // 初始化组件（同步模式）
                        tempComponent?.initUMIDSync(0)
                    } catch (e: SecException) {
                        Logger6.error(
                            TAG,
                            "init UMID error by SecException! msg=" + e.getLocalizedMessage()
                        )
                    } catch (exception: Throwable) {
                        Logger6.warn(TAG, "getUMIDComponent error: $exception")
                    }
                    // A failed init leaves the field null, so the next call tries again.
                    if (tempComponent != null) {
                        umidComponent = tempComponent
                    }
                }
            }
        }
        return umidComponent
    }

    /* ---------- 返回设备 ID，存储中没有时从 UTDevice 获取 ---------- */
    @JvmStatic
    fun resolveUtdid(context: Context): String? {
        // When UTDevice gives a value not in MAC form, storeDeviceId skips it, and each later call
        // asks UTDevice again.
        var id = readStoredDeviceId()
        if (TextUtils.isEmpty(id)) {
            // 从第三方统计 SDK 获取设备ID（UTDevice）
            id = UTDevice.getUtdid(context)
            // 保存到存储以便下次读取
            storeDeviceId(id)
        }
        return id
    }
}
