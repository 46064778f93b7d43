/*
 * Resolves a per-device identifier by looking in turn at an in-process cache, SharedPreferences
 * and a JSON file on external storage, and generates a new one only when none of them has a value.
 * getUuid answers from the cache at once or hands resolveUuid to asyncDelegate. Whichever store
 * supplies the id is then written to the other store.
 */
package com.autonavi.gxdtaojin.toolbox.deviceuuid

import android.content.Context
import android.os.Environment
import androidx.annotation.WorkerThread
import com.yl.lib.privacy_proxy.PrivacyProxyCall
import java.io.File
import java.util.UUID
import org.json.JSONObject
import unnamed.DeviceUuidLogger
import unnamed.SharedPrefsHelper2

class DeviceUUID(private val context: Context,private val asyncDelegate: AsynDelegate) {
    companion object {
        const val SP_NAME = "ADIU_SERVICE"
        const val KEY_DEVICE_UUID = "DEVICE_UUID"
        const val KEY_VERSION = "VERSION"

        const val VERSION_CODE = 1

        /**
         * Shared by all instances in the process and null until resolveUuid finds a stored id.
         */
        private var cachedUuid: String? = null

        fun getCachedUuid(): String? {
            return cachedUuid
        }
    }

    /**
     * Writes only when the file has no readable id or holds a different one, so an equal value
     * costs no write.
     */
    private fun updateStoredUuid(uuid:String){
        val uuidFromFile = readUuidFromFile()
        if(uuidFromFile==null){
            writeUuidToFile(uuid)
            return
        }else{
            if(uuid==uuidFromFile){
                return
            }else{
                writeUuidToFile(uuid)
            }
        }
    }

    fun generateUuid(): String {
        val oUuid = UUID.randomUUID()
        val uuidsList = oUuid.toString()
        DeviceUuidLogger.logUuid("原始UUID: $uuidsList")
        val strUUID = uuidsList.replace("-", "")
        DeviceUuidLogger.logUuid("去掉「-」后:$strUUID")
        // Math.random() is in [0, 1), so 0 to 99999999 is appended to the 32 hex chars, giving 33
        // to 40 characters.
        val strUUIDTotal = strUUID + (Math.random()*100000000).toInt()
        DeviceUuidLogger.logUuid("追加一个随机数之后:$strUUIDTotal")
        return strUUIDTotal
    }

    @WorkerThread
    private fun resolveUuid(uuidCallback: QueryDeviceUuidCallback) {
        //1.从SharePreference读取.
        val uuidFromPrefs: String? = readUuidFromPrefs(context)
        // Prefs win over the file, and the callback fires before the file sync, so the caller does
        // not wait on file I/O.
        if (uuidFromPrefs != null) {
            cachedUuid = uuidFromPrefs
            uuidCallback.onQueryDeviceUuidFinish(uuidFromPrefs)
            //同步到sd卡
            updateStoredUuid(uuidFromPrefs)
            return
        }
        //2.从sd卡读取.

        val uuidFromFile: String? = readUuidFromFile()
        if (uuidFromFile != null) {
            cachedUuid = uuidFromFile
            uuidCallback.onQueryDeviceUuidFinish(uuidFromFile)
            //同步到sp.
            saveUuidToPrefs(uuidFromFile)
            return
        }
        //3.生成新的id.
        val newUuid = generateUuid()
        // A new id is not put in cachedUuid, so the next getUuid call resolves again and then
        // finds it in prefs.
        uuidCallback.onQueryDeviceUuidFinish(newUuid)
        //存储 sp 和文件
        saveUuidToPrefs(newUuid)
        writeUuidToFile(newUuid)

    }

    @WorkerThread
    private fun readUuidFromPrefs(context: Context): String? {
        return SharedPrefsHelper2.getSp(context, SP_NAME).getString(KEY_DEVICE_UUID, null)
    }

    fun getUuid(uuidCallback: QueryDeviceUuidCallback) {
        val cachedUuid = getCachedUuid()
        if (cachedUuid != null) {
            uuidCallback.onQueryDeviceUuidFinish(cachedUuid)
            return
        }
        // The callback fires from wherever asyncDelegate runs this block.
        asyncDelegate.invoke {
            resolveUuid(uuidCallback)
        }
    }

    @WorkerThread
    private fun readUuidFromFile(): String?{
        // getUuidFile creates an empty file when none exists, so a first read finds empty content
        // and returns null below.
        val uuidFile = getUuidFile(context) ?: return null
        val fileContent: String = uuidFile.readText()

        if(fileContent.isEmpty()){
            return null
        }

        if (fileContent.isNotEmpty()) {
            DeviceUuidLogger.logUuid("从文件中读取到的数据:$fileContent")
        }

        try {
            val jsonObject = JSONObject(fileContent)
            // optString gives an empty string, not null, when the key is absent, and that string
            // is returned as the id.
            val uuidFromFile = jsonObject.optString("uuid")

            return uuidFromFile
        } catch (e: Exception) {
            // Malformed JSON falls through to null, which makes resolveUuid try the next source.
            e.printStackTrace()
        }
        return null;
    }

    @WorkerThread
    private fun saveUuidToPrefs(uuid:String) {
        SharedPrefsHelper2.editSp(context,SP_NAME) {
            putString(KEY_DEVICE_UUID, uuid)
            putInt(KEY_VERSION,VERSION_CODE)
        }
    }

    @WorkerThread
    private fun writeUuidToFile(uuid: String) {
        // Produces e.g. {"version":1,"uuid":"<id>"}, the shape readUuidFromFile parses.
        var content = "{\"version\":$VERSION_CODE,\"uuid\":\"$uuid\"}"
        getUuidFile(context)?.writeText(content)
    }

    private fun getUuidFile(context: Context): File? {
        // Without mounted storage this returns null, and every file read and write is skipped.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            return null
        }
        var externalStorageDirectory: File = PrivacyProxyCall.getExternalStorageDirectory()
        // Resolves to <external storage>/.AutonaviCollection/<package name>/.uuid.
        val file: File = File(File(externalStorageDirectory, ".AutonaviCollection"), context.packageName)
        val uuidFile = File(file, ".uuid")
        DeviceUuidLogger.logUuid("uuidFile = $uuidFile")

        if (!uuidFile.exists()) {
            try {
                // A mkdirs failure is only logged. createNewFile may then throw, and that is
                // caught below.
                if (!uuidFile.parentFile!!.exists()) {
                    val mkdirs: Boolean? = uuidFile.parentFile?.mkdirs()
                    if (mkdirs == null || !mkdirs) {
                        DeviceUuidLogger.logUuid("创建文件夹失败！")
                    }
                }
                uuidFile.createNewFile()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Null when creation failed, so callers treat the file as absent.
        return if (uuidFile.exists()) uuidFile else null
    }
}
