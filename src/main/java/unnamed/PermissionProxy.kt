/*
 * Replacement targets for requestPermissions calls. Each one logs the receiver's class, the call
 * kind and the permission list through Tracer, then forwards the request with the same permissions
 * and request code.
 */
package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment
import com.yl.lib.privacy_annotation.PrivacyMethodProxy
import java.util.Arrays

/**
 * 动态申请权限虚拟机调用hook代理
 */
object PermissionProxy {
    /**
     * Opcode 182 is the JVM invokevirtual instruction and 183 is invokespecial, matching the
     * INVOKEVIRTUAL and INVOKESPECIAL tags in the two log lines.
     */
    @JvmStatic
    @PrivacyMethodProxy(originalClass = Any::class, originalMethod = "requestPermissions", originalOpcode = 182, ignoreClass = true)
    fun requestPermissionsVirtual(any: Any, permissions: Array<out String>, code: Int) {
        Tracer.logCall("requestPermissions", "${any.javaClass.name}-INVOKEVIRTUAL-请求权限，权限列表：${Arrays.toString(permissions)}")
        // Activity and Fragment are called directly; any other receiver is reached by reflection
        // through a (String[], int) method signature.
        if (any is Activity) {
            any.requestPermissions(permissions, code)
        } else if (any is Fragment) {
            any.requestPermissions(permissions, code)
        } else {
            ReflectHelper.invoke(any, "requestPermissions", arrayOf(Array<String>::class.java, Int::class.java), arrayOf(permissions, code))
        }
    }

    @JvmStatic
    @PrivacyMethodProxy(originalClass = Any::class, originalMethod = "requestPermissions", originalOpcode = 183, ignoreClass = true)
    fun requestPermissionsSpecial(obj: Any, permissions: Array<out String>, code: Int) {
        Tracer.logCall("requestPermissions", "${obj.javaClass.name}-INVOKESPECIAL-请求权限，权限列表：${Arrays.toString(permissions)}")
        // Unlike the virtual variant, this one always goes through reflection, whatever the
        // receiver type.
        ReflectHelper.invoke(obj, "requestPermissions", arrayOf(Array<String>::class.java, Int::class.java), arrayOf(permissions, code))
    }
}
