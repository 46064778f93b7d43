/*
 * Collects device and network identifiers for the app: a hashed device ID, a Wi-Fi MAC address, a
 * security-SDK UMID, the Wi-Fi IP and SSID, and the install channel code and name. It also has
 * process and storage-path helpers and a ten-minute dialog throttle. Live Wi-Fi, Android ID and
 * UMID queries are gated by canGetPrivacyData and give an empty or false result when it fails.
 * getMacFromDevice tries the encrypted prefs entry, then the hidden driver file, then a live
 * query, and writes any valid value back so both stores match. Results are cached in singleton
 * fields across calls; getDeviceId and buildDeviceId are @Synchronized, and getUMIDComponent locks
 * on the object.
 */
package com.autonavi.gxdtaojin.application

import android.app.ActivityManager
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.Settings
import android.text.TextUtils

import com.alibaba.wireless.security.open.SecException
import com.alibaba.wireless.security.open.SecurityGuardManager
import com.alibaba.wireless.security.open.umid.IUMIDComponent
import com.autonavi.gxdtaojin.toolbox.utils.AESHelper
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences
import com.autonavi.gxdtaojin.toolbox.utils.ChannelUtils
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil
import com.alsavio.basic.log.KXLog
import com.alsavio.basic.utils.PathUtil
import com.umeng.analytics.MobclickAgent

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.NetworkInterface
import java.util.Collections
import java.util.HashMap
import java.util.UUID

import unnamed.ActivityLifecycleLogger
/**
 * 设备信息工具类
 */
object DeviceInfoUtils {

    private val logTag = "DeviceInfoUtils"
    /**
     * Hidden second copy of the encrypted MAC, kept beside the prefs entry; readMacFromFile and
     * writeMacToFile share this path.
     */
    private val DRIVER_FILE_PATH = PathUtil.getFilesDir() + "/.system/driver"
    private const val SHARED_PREF_KEY_MAC = "gdtj_deviceid_value_pref"


    /**
     * Cache for getWifiMacAddress; it stays empty until a privacy-allowed read succeeds, so an
     * empty value means "query again".
     */
    private var wifiMac = ""

    /**
     * Holds the last computed MAC hash; getDeviceIdMd5 overwrites it only when a non-empty MAC is
     * found, or clears it when an exception is thrown.
     */
    private var macMd5 = ""
    /**
     * 渠道名称
     */
    private lateinit var channelNames:HashMap<String,String>
    /**
     * Maps channel codes to display names for getChannelName; a code with no entry, such as "126",
     * makes getChannelName return null.
     */
    init {
        channelNames = HashMap()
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
    }
    /**
     * 渠道ID
     */
    private var channelId :String? ="";

    /**
     * 构建 Device ID
     */
    @Synchronized
    private fun buildDeviceId(): String{
        // Without consent and foreground it returns "" rather than a random ID, so getDeviceId
        // stores nothing and tries again on the next call.
        if (canGetPrivacyData()) {
            var androidId: String = ""
            // Below API 26 androidId stays "", so the persisted random UUID from getUUID is hashed
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                androidId = Settings.Secure.getString(CPApplication.mContext.contentResolver, Settings.Secure.ANDROID_ID)
            }
            val id = if (androidId.isNullOrEmpty()) {
                getUUID(CPApplication.mContext)
            } else {
                androidId
            }
            // Either source is hashed with StringUtil.md5, so callers never receive the raw
            // Android ID or UUID.
            return StringUtil.md5(id)
        }
        return ""
    }

    /**
     * 读取本地 DRIVER_FILE_PATH 文件，获取存储的设备 MAC
     *
     * @return MAC
     */
    private fun readMacFromFile(): String?{
        val file = File(DRIVER_FILE_PATH)
        var mac: String? = null
        if (file.exists()) {
            var inputReader: BufferedReader? = null
            try {
                inputReader = BufferedReader(InputStreamReader(FileInputStream(file)))
                // Only the first line is read, matching writeMacToFile, which writes one encrypted
                // string with no newline.
                val readLine = inputReader.readLine()
                // The raw line is assigned before decryption, so if decryptAndDecompress throws,
                // the undecrypted text is returned. getMacFromDevice then rejects it unless it
                // passes isValidMac.
                mac = readLine
                val content = AESHelper.getInstance().decryptAndDecompress(readLine)
                mac = content
            } catch (e: Exception) {
            } finally {
                try {
                    inputReader?.close()
                } catch (e: IOException) {
                }
            }
        }
        return mac
    }

    /**
     * 读取本地 SP 文件，获取存储的设备 MAC
     *
     * @return MAC
     */
    private fun readMacFromPrefs(): String?{
        var macValue: String? = null
        // An absent key reads as "", which skips decryption and returns null.
        val deviceIDPref = CPSharedPreferences(CPApplication.mContext).getStringValue(SHARED_PREF_KEY_MAC, "")
        if (!TextUtils.isEmpty(deviceIDPref)) {
            try {
                val mac = AESHelper.getInstance().decryptAndDecompress(deviceIDPref)
                // A decrypted value that is not MAC-shaped is dropped, so getMacFromDevice falls
                // through to the file and then to a live query.
                if (isValidMac(mac)) {
                    macValue = mac
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return macValue
    }

    /**
     * 判断是否允许获取隐私信息
     */
    @JvmStatic
    fun canGetPrivacyData(): Boolean {
        // Both conditions are needed: the terms must be confirmed and the app must be in the
        // foreground. Every gated getter rechecks this on each call instead of caching it.
        return unnamed.DeviceInfoUtils.isTermConfirmed() && ActivityLifecycleLogger.isForeground()
    }

    private fun getUMIDComponent(context: Context): IUMIDComponent?{
        if (umidComponent == null) {
            synchronized(this) {
                if (umidComponent == null) {
                    var comp: IUMIDComponent? = null
                    try {
                        comp = SecurityGuardManager.getInstance(context).umidComp
                        if (comp != null) {
                            // initUMIDSync runs synchronously on the calling thread before the
                            // component is published to other callers.
                            comp.initUMIDSync(0)
                        }
                    } catch (e1: SecException) {
                        KXLog.e(logTag, "init UMID error by SecException! msg=${e1.localizedMessage}");
                    } catch (t: Throwable) {
                        KXLog.w(logTag, "getUMIDComponent error: $t")
                    }
                    if (comp != null) {
                        umidComponent = comp
                    }
                }
            }
        }
        return umidComponent
    }


    // 解析wlan0的地址
    private fun getWlan0MacAddress(): String {
        try {
            val all: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                // Only the interface named wlan0, in any letter case, is used; if no such
                // interface exists, the method returns "".
                if (!nif.name.equals("wlan0", ignoreCase = true)) continue

                val macBytes = nif.hardwareAddress ?: return ""

                val mac = StringBuilder()
                for (b in macBytes) {
                    // Each byte becomes two upper-case hex digits plus a colon; %X treats a
                    // negative byte as unsigned. For example, bytes 0x02,0x00,0xAB give
                    // "02:00:AB:" before the trailing colon is removed.
                    mac.append(String.format("%02X:", b))
                }

                if (mac.isNotEmpty()) {
                    mac.deleteCharAt(mac.length - 1)
                }
                return mac.toString()
            }
        } catch (e: Exception) {
        }
        return ""
    }

    // 格式化ip
    private fun intToIpString(ipAddress: Int): String {
        return (ipAddress and 255).toString() + "." +
                (ipAddress shr 8 and 255) + "." +
                (ipAddress shr 16 and 255) + "." +
                (ipAddress shr 24 and 255)
    }

    /**
     * 查询 wifi mac 地址
     */
    @JvmStatic
    fun getWifiMacAddress(): String {
        // Returns the cached value without rechecking consent; an empty cache triggers
        // loadWifiMac.
        if (wifiMac.isNotEmpty()) {
            return wifiMac
        }
        //外部调用读取手机Wifi MAC地址
        loadWifiMac()
        KXLog.d(logTag, "device address:$wifiMac")
        return wifiMac
    }

    private fun loadWifiMac(){
        if (canGetPrivacyData()) {
            val contentResolver = CPApplication.mContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = contentResolver.connectionInfo
            // Without consent the field is left unchanged, so the call returns "" and a later call
            // retries.
            wifiMac = wifiInfo.macAddress
        }
    }



    @JvmStatic
    fun getChannel(): String?{
        // Asks ChannelUtils only while the cached code is null or empty; after that, the first
        // non-empty code is reused.
        if (TextUtils.isEmpty(channelId)) {
            channelId = ChannelUtils.getChannel(CPApplication.mContext)
        }
        return channelId
    }

    @JvmStatic
    fun getChannelName(): String?{
        return channelNames[getChannel()]
    }

    @JvmStatic
    @Synchronized
    fun getDeviceId(): String{
        // Rebuilds while the cached ID is null or empty, so a call made before consent does not
        // lock in "".
        if (deviceId.isNullOrEmpty()) {
            deviceId = buildDeviceId()
        }
        KXLog.d(logTag, "device_id:${deviceId}")
        return deviceId!!
    }

    @JvmStatic
    fun getDeviceIdMd5(): String{
        try {
            // Goes through getMacFromDevice, so this call can also write the MAC back to prefs and
            // the driver file.
            val mac = getMacFromDevice(CPApplication.mContext)
            if (!TextUtils.isEmpty(mac)) {
                macMd5 = StringUtil.md5(mac)
            }
        } catch (e: Exception) {
            macMd5 = ""
            e.printStackTrace()
        }

        return macMd5
    }

    /**
     * 版本号
     */
    @JvmStatic
    fun getFromParameters(): String{
        // Produces "Android/" followed by the OS release string, for example "Android/13".
        return "Android/${Build.VERSION.RELEASE}"
    }

    /**
     * MAC
     */
    @JvmStatic
    fun getMacFromDevice(context: Context): String? {
        // The prefs entry has priority; the file and the live query are consulted only when prefs
        // hold no valid MAC.
        var macStr = readMacFromPrefs()
        if (!isValidMac(macStr)) {
            macStr = readMacFromFile()
            if (!isValidMac(macStr)) {
                macStr = queryWifiMacAddress(context)
            }
            // saveMac writes only a valid value, so a failed query leaves both stores untouched,
            // and the next call queries again.
            saveMac(macStr)
        } else {
            if (isValidMac(macStr)) {
                // Prefs are already valid here, so the file is rewritten from them to keep the
                // second copy in step.
                val rt = AESHelper.getInstance().compressAndEncrypt(macStr)
                writeMacToFile(rt)
            }
        }
        return macStr
    }

    /**
     * 获取完整的手机进程名称
     */
    @JvmStatic
    fun getProcessName(): String?{
        // Returns null when the process list is null or empty.
        val runningApps = (CPApplication.mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .runningAppProcesses?.takeIf { it.isNotEmpty() }?: return null

        for (it in runningApps) {
            // Matches on the current pid; if no entry matches, the method returns null.
            if (it.pid == Process.myPid()) {
                return it.processName
            }
        }
        return null
    }

    /**
     * 获取目录。
     *
     * @param subName 子目录。
     * @return 目录的完整路径
     */
    @JvmStatic
    fun getSdCardFilePath(subName: String): String{
        var parent: String? = null
        // External app storage is used when the card is mounted or the storage is built in.
        // Otherwise, or when getExternalFilesDir returns null, internal filesDir is used. Example:
        // "logs" gives "<dir>/logs". The directory is not created here.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            val externalFilesDir = CPApplication.mContext.getExternalFilesDir(null)
            if (externalFilesDir != null) {
                parent = externalFilesDir.path
            }
        }
        if (TextUtils.isEmpty(parent)) {
            //内存
            parent = CPApplication.mContext.getFilesDir().getPath()
        }
        return parent + File.separator + subName
    }

    /**
     * UMID，用户设备id。
     * 获取失败时，直接返回空字符串。
     */
    @JvmStatic
    fun getUMID(context: Context): String?{
        // Starts as "", so no consent, a missing component or any thrown error all return "".
        // getSecurityToken's own result may still be null.
        var umid: String? = ""
        if (canGetPrivacyData()) {
            try {
                val comp = getUMIDComponent(context)
                if (comp != null) {
                    umid = comp.getSecurityToken(0)
                }
            } catch (e1: SecException) {
                KXLog.e(logTag, "get UMID error by SecException! msg=${e1.localizedMessage}");
            } catch (t: Throwable) {
                KXLog.e(logTag, "getUMID error: $t");
            }
        }
        return umid
    }

    /**
     * Wifi IP（局域网）
     */
    @JvmStatic
    fun getWifiIpAddress(): String{
        if (canGetPrivacyData()) {
            val contentResolver = CPApplication.mContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = contentResolver.connectionInfo
            KXLog.d(logTag, "ip address:${intToIpString(wifiInfo.ipAddress)}")
            // connectionInfo is read again on each call, and nothing is cached.
            return intToIpString(wifiInfo.ipAddress)
        }
        return ""
    }

    /**
     * Wifi SSID
     */
    @JvmStatic
    fun getWifiName(): String{
        if (canGetPrivacyData()) {
            val contentResolver = CPApplication.mContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = contentResolver.connectionInfo
            KXLog.d(logTag, "wifi_name:${wifiInfo.ssid}")
            return wifiInfo.ssid
        }
        return ""
    }

    /**
     * 查询WifiMac地址
     */
    private fun queryWifiMacAddress(context: Context): String? {
        // Without consent this returns "", while one older-API failure returns null; both fail
        // isValidMac in getMacFromDevice.
        if (!canGetPrivacyData()) return ""

        val macAddress: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above the address is read from the wlan0 interface and lower-cased. An
            // empty result reports the failure event with code "1".
            macAddress = getWlan0MacAddress().lowercase()
            if (TextUtils.isEmpty(macAddress)) {
                //错误日志统计
                MobclickAgent.onEvent(context, "TJ54_GET_WIFI_MAC_ADDRESS_FAILURE", "1");
            }
        } else {
            val wifi = context.applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
            val info = wifi.connectionInfo
            // On older APIs a null connection info or empty address reports code "2" and returns
            // null before code "3" can be reached.
            if (info == null || TextUtils.isEmpty(info.macAddress)) {
                //错误日志统计
                MobclickAgent.onEvent(context, "TJ54_GET_WIFI_MAC_ADDRESS_FAILURE", "2");
                return null
            }
            macAddress = info.macAddress
            if (TextUtils.isEmpty(macAddress)) {
                //错误日志统计
                MobclickAgent.onEvent(context, "TJ54_GET_WIFI_MAC_ADDRESS_FAILURE", "3");
            }
        }
        return macAddress
    }
    /**
     * 验证Mac地址
     */
    private fun isValidMac(mac: String?): Boolean{
        if (mac == null) {
            return false
        }
        // Requires exactly six two-character groups joined by five colons, with no other
        // characters. For example, "02:00:ab:CD:12:34" passes, and letter case is not checked.
        return mac.matches("([\\d|a-f|A-F]{2}:){5}[\\d|a-f|A-F]{2}".toRegex())
    }

    /**
     * 判断是否为应用的主进程
     */
    @JvmStatic
    fun isMainProcess(): Boolean{
        val processName = getProcessName() ?: return false
        // The default main process name equals the package name; any ":suffix" process returns
        // false, and so does an unknown name.
        return processName == CPApplication.mContext.packageName
    }

    /**
     * 无线网[Wi-Fi]，是否开启。
     *
     * @return true，开启；否则false。
     */
    @JvmStatic
    fun isOpenMAC(): Boolean{
        var value = false
        if (canGetPrivacyData()) {
            val wifiManager = CPApplication.mContext.applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Counts both enabled and enabling as on; any other state, or no consent, gives false.
            if (wifiManager.wifiState == WifiManager.WIFI_STATE_ENABLED || wifiManager.wifiState == WifiManager.WIFI_STATE_ENABLING) {
                value = true
            }
        }
        return value
    }


    /**
     * 保存MAC地址
     *
     * @param macStr MAC地址
     * @see readMacFromPrefs
     */
    private fun saveMac(macStr: String?){
        if (isValidMac(macStr)) {
            // The same encrypted string goes to the prefs key and the driver file, so either store
            // can restore the MAC through readMacFromPrefs or readMacFromFile.
            val rt = AESHelper.getInstance().compressAndEncrypt(macStr)
            CPSharedPreferences(CPApplication.mContext).putStringValue(SHARED_PREF_KEY_MAC, rt)
            writeMacToFile(rt)
        }
    }

    /**
     * 将MAC地址保存到本地 DRIVER_FILE_PATH 文件
     *
     * @param content 加密后的MAC地址
     */
    private fun writeMacToFile(content: String?){
        var output: FileOutputStream? = null
        val file = File(DRIVER_FILE_PATH)
        if (file != null && file.parentFile != null) {
            // Creates the hidden parent directory on first write; FileOutputStream then replaces
            // any previous content.
            file.parentFile!!.mkdirs()
        }
        try {
            output = FileOutputStream(file)
            output.write(content!!.toByteArray())
        } catch (e: Exception) {
        } finally {
            try {
                output?.close()
            } catch (e: IOException) {
            }
        }
    }
    //精度不够时上次弹出Dialog的时间
    private var lastDialogTime = 0L
    private @Volatile var umidComponent: IUMIDComponent? = null
    /**
     * Filled only by getDeviceId. An empty value means it has not been built yet, or consent was
     * missing.
     */
    private var deviceId: String? = null
    /*
     * 是否应该弹出GPS纠偏Dialog，在10分钟内值弹一次
    */
    @JvmStatic
    fun showAccurcyLowDialogOrNot() :Boolean{
        //10 分钟内只弹窗一次
        val showIt = System.currentTimeMillis() - lastDialogTime > 10 * 60 * 1000
        // lastDialogTime starts at 0, so the first call returns true. After that it returns true
        // only once more than 600000 ms (10 × 60 × 1000) have passed.
        if(showIt){
            lastDialogTime = System.currentTimeMillis()
            KXLog.d("Orientation", "show first in 10 minute")
        }else{
            KXLog.d("Orientation","not show again in 10 minute")
        }
        return showIt
    }

    fun getUUID(context: Context): String {
        // A separate prefs file named "uuid" keeps the random ID across launches, so buildDeviceId
        // hashes the same value each time.
        var sharedPrefs = context.getSharedPreferences("uuid", 0)
        var uuid = sharedPrefs.getString("uuid", "").toString()
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString()
            // commit writes synchronously, so the UUID is stored before the method returns.
            sharedPrefs.edit().putString("uuid", uuid).commit()
        }
        return uuid
    }

    @JvmStatic
    fun getAppVersion():String {
        // A fixed literal, not read from the installed package info.
        return "Android_9.8.2.7"
    }
}
