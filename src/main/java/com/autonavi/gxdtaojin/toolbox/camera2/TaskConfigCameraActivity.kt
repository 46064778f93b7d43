/*
 * Opens the Lorvario camera through an ARouter path with an empty remind view, and resets the
 * operate view's state after base creation when the close_auto_capture extra is true.
 */
package com.autonavi.gxdtaojin.toolbox.camera2

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.autonavi.collection.camera.operate.OperateView

@Route(path = "/app/TaskConfigCameraActivity")
class TaskConfigCameraActivity : LorvarioCameraActivity() {
    override fun initRemindView(view: OperateView?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isCloseAutoCaptureMode = intent.getBooleanExtra("close_auto_capture", false)
        if (isCloseAutoCaptureMode) {
            operateView?.resetOperateState()
        }
    }
}
