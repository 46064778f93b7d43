/*
 * Opens an ARouter route and adds each map entry as a string extra; a null map navigates without
 * extras.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter

object RouterHelper {

    @JvmStatic
    fun navigate(path: String, params: Map<String, String>?) {
        val postcard = ARouter.getInstance()
            .build(path)
        params?.forEach { (key, value) ->
            postcard.withString(key, value)
        }
        postcard.navigation()
    }
}
