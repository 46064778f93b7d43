/*
 * Ties a TextView's visibility to whether its text is null or empty.
 */
package com.autonavi.floor.android.ui.kotlin.extension

import android.text.TextUtils
import android.view.View
import android.widget.TextView

inline fun TextView.updateTextAndVisible(text: String?) {
    this.text = text
    // Visibility follows the new text: null or "" hides the view.
    this.isVisible = !text.isNullOrEmpty()
}

inline fun TextView.updateVisibilityByText() {
    // TextUtils.isEmpty treats null and "" alike, so text made only of spaces keeps the view
    // VISIBLE.
    this.visibility = if(TextUtils.isEmpty(text)){
        View.GONE
    }else{
        View.VISIBLE
    }
}
