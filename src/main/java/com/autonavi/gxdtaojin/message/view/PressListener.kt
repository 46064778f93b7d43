/*
 * Adapts a Kotlin lambda to CPCommonDialog's button-press listener interface.
 */
package com.autonavi.gxdtaojin.message.view

import com.autonavi.gxdtaojin.widget.CPCommonDialog

class PressListener(private val pass: () -> Unit) : CPCommonDialog.OnDialogButtonPressedListener {
    override fun onPressed() {
        pass()
    }
}
