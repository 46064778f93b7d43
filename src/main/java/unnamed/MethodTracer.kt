/*
 * Provides a permission check and a call logger for traced methods. logCall builds three strings:
 * the thread, a description and a timestamp. It stores them as a LogRecord unless
 * PrivacySentry.Privacy.h() is true. It then always passes them to validateCall on each item from
 * e()?.j().
 */
package unnamed

import android.content.pm.PackageManager
import com.yl.lib.sentry.hook.PrivacySentry

class MethodTracer {
    object Tracer {


        /**
         * @return 是否授予此权限
         */
        fun hasPermission(permission: String): Boolean =
            PrivacySentry.Privacy.f()?.packageManager
                ?.checkPermission(permission, PrivacySentry.Privacy.f()?.packageName ?: "") ==
                    PackageManager.PERMISSION_GRANTED

        @Suppress("UNUSED")
        fun logCall(
            funName: String,
            methodDocumentDesc: String = "",
            paramsDesc: String? = "",
            isGatherCache: Boolean = false
        ) {
            val callThreadInfo = "$funName-\n线程名: ${Thread.currentThread().name}"
            // Example: isGatherCache true, description "read" and params "a" give "命中缓存--read--参数:
            // a"; null or empty params add no suffix.
            val methodCallDesc = "${if (isGatherCache) "命中缓存--" else ""}$methodDocumentDesc${
                if (paramsDesc?.isNotEmpty() == true) "--参数: $paramsDesc" else ""
            }"
            val timeDesc = TimeFormatter2.Formatter.getTimeString()
            if (!PrivacySentry.Privacy.h()) Collector.Store.add(
                LogRecord(
                    callThreadInfo,
                    methodCallDesc,
                    timeDesc,
                    1
                )
            )
            PrivacySentry.Privacy.e()?.j()
                ?.forEach { it.validateCall(callThreadInfo, methodCallDesc, timeDesc) }
        }
    }
}
