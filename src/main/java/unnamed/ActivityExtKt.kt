/*
 * Kotlin extensions on Activity that return its content and decor views, switch it to full screen,
 * read the status bar height, derive the height left over and fetch a ViewModel.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.alsavio.basic.utils.StatusBarUtils

/**
 * 获取当前Activity的真实内容View
 */
fun Activity.getContentView(): ViewGroup {
    return findViewById<View>(android.R.id.content) as ViewGroup
}

/**
 * 获取当前Activity的顶层View容器
 */
fun Activity?.getDecorView(): ViewGroup? {
    return this?.window?.decorView as ViewGroup?
}

/**
 * 全面屏
 */
fun Activity.applyFullScreen() {
    WindowUtils.applyFullScreen(window)
}

/**
 * 获取当前Activity中状态栏与内容View之外的剩余高度
 */
fun AppCompatActivity.getAvailableHeight(): Int {
    // Screen height from the helper minus the status bar height minus the content view's height;
    // View.getHeight is 0 before layout, so calling this too early leaves the content area
    // unsubtracted.
    return SharedPrefsHelper2.getScreenHeight(this) - getStatusBarHeight() - getContentView().height
}

/**
 * 获取当前Activity关联的ViewModel实例
 */
fun <T : ViewModel> AppCompatActivity.getViewModel(type: Class<T>): T {
    return ViewModelProviders.of(this).get(type)
}

fun Activity.getStatusBarHeight(): Int {
    return StatusBarUtils.getStatusBarHeight(this)
}
