/*
 * Finds the name of the current process and caches it in a static field. On Android P and later
 * the platform getter is used. Earlier versions first try ActivityThread's currentProcessName by
 * reflection and then read /proc/self/cmdline. If those steps give null, the ActivityManager
 * process list is scanned for this pid. A null result is not cached, so the next call tries again.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

import com.autonavi.gxdtaojin.application.CPApplication
import com.yl.lib.privacy_proxy.PrivacyProxyCall

import java.io.File

@SuppressLint("PrivateApi")
object ProcessNameResolver {

    @JvmField
    var cachedProcessName: String? = null

    @JvmStatic
    fun getCurrentProcessName(): String? {
        val manager = CPApplication.mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = PrivacyProxyCall.getRunningAppProcesses(manager)
        if (processes == null) return null
        for (process in processes) {
            if (process.pid == Process.myPid()) {
                return process.processName
            }
        }
        return null
    }

    fun getProcessName(): String? {
        // 缓存进程名，避免重复获取。
        cachedProcessName?.let {
            return it
        }
        val name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            readProcessNameFallback()
        }
        cachedProcessName = name
        if (null == cachedProcessName) {
            cachedProcessName = getCurrentProcessName()
        }
        return cachedProcessName
    }

    fun readProcessNameFallback(): String? {
        try {
            val activityThread = Class.forName("android.app.ActivityThread")
            val currentProcessName = (activityThread.getDeclaredMethod("currentProcessName").invoke(null) as? String)
            if (!currentProcessName.isNullOrEmpty()) {
                return currentProcessName
            }
        } catch (e: Exception) {
            // A reflection failure is printed, and the method then falls through to the cmdline
            // read.
            e.printStackTrace()
        }
        try {
            @Suppress("BlockingMethodInNonBlockingContext")
            val cmdlineText = File("/proc/self/cmdline").readText().trim('\u0000')
            if (cmdlineText.isNotEmpty()) {
                return cmdlineText
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
