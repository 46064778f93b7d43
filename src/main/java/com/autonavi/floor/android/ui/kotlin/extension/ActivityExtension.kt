/*
 * Extension helpers on Activity that reach its content and decor views, hide the soft keyboard
 * through its window, derive status and navigation bar heights, and fetch a ViewModel scoped to
 * the activity.
 */
package com.autonavi.floor.android.ui.kotlin.extension

import android.app.Activity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.autonavi.floor.android.ui.statusbar.StatusBarUtils

fun Activity.contentView(): ViewGroup {
    return findViewById(android.R.id.content)
}

fun Activity?.decorView(): ViewGroup? {
    // Yields null when the activity or its window is null; the cast assumes the decor view is a
    // ViewGroup.
    return this?.window?.decorView as ViewGroup?
}

fun Activity.hideKeyboard() = window.hideKeyboard()

fun AppCompatActivity.navigationBarHeight(): Int {
    // Derived by subtraction, so the content view must already be laid out: a real screen height
    // of 2340, status bar 80 and content height 2200 give 60.
    return screenHeight() - statusBarHeight() - contentView().height
}

inline fun <reified T : ViewModel> AppCompatActivity.obtainViewModel(type: Class<T>): T {
    return ViewModelProviders.of(this).get(type)
}

inline fun Activity.statusBarHeight() = StatusBarUtils.getStatusBarHeight(this)
