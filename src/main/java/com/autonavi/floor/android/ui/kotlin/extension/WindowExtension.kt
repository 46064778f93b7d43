/*
 * Hides the soft keyboard using the token of the window's currently focused view.
 */
package com.autonavi.floor.android.ui.kotlin.extension

import android.content.Context
import android.view.Window
import android.view.inputmethod.InputMethodManager

fun Window.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(
        currentFocus?.windowToken,
        InputMethodManager.HIDE_NOT_ALWAYS
    )
}
