/*
 * Shows a modal dialog for a message by wrapping the button callback in a PressListener.
 */
package com.autonavi.gxdtaojin.message.view

import android.app.Activity
import com.autonavi.gxdtaojin.widget.CPCommonDialog

class HazyWindow {

    companion object {
        fun showHazyWindow(activity: Activity, url: String, btnStr: String?, pass : () -> Unit) {
            val dialog = CPCommonDialog(activity, 240, 350)
            // The bound onPressed reference makes a dialog button press invoke pass.
            dialog.showHazyDialog(activity, url, btnStr, PressListener(pass)::onPressed)
            dialog.show()
        }
    }
}
