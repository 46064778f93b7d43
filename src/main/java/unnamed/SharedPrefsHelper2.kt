package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * Named preference files, edited in a block, and the screen measures that go with them.
 */
object SharedPrefsHelper2 {
    @JvmStatic
    fun getSp(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun getPreferences(context: Context, name: String): SharedPreferences = getSp(context, name)

    /** Runs block on an editor of the file and applies what it wrote. */
    @JvmStatic
    fun editSp(context: Context, name: String, block: SharedPreferences.Editor.() -> Unit) {
        val editor = getSp(context, name).edit()
        editor.block()
        editor.apply()
    }

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
