/*
 * Empty listener for the sheet title, so taps on it stop silently.
 */
package com.autonavi.floor.android.ui.bottomsheet

import android.view.View

internal object NoOpTitleClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
    }
}
