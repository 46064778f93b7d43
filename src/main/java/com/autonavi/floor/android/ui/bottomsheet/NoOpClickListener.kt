/*
 * Empty click listener; setting it consumes taps and does nothing else.
 */
package com.autonavi.floor.android.ui.bottomsheet

import android.view.View

internal object NoOpClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
    }
}
