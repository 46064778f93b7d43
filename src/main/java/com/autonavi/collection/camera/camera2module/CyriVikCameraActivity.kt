/*
 * Abstract base for camera capture screens. It chooses an output-size strategy from the preview
 * rotation. On create it registers itself with ActivityRegistry and makes the status bar
 * transparent. Subclasses receive each captured image through onImageCaptured, and shared helpers
 * truncate text and lay out a SmallMapView or a full-screen reminder view.
 */
package com.autonavi.collection.camera.camera2module

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.autonavi.collection.camera.core.CameraActivity
import com.autonavi.collection.camera.size.IOutputSizeStrategy
import com.autonavi.collection.camera.size.LorvarioCaptureSizeStrategy
import com.alsavio.basic.utils.StatusBarUtils

import unnamed.ActivityRegistry

abstract class CyriVikCameraActivity : CameraActivity(), ActivityRegistry.Listener {

    companion object {
        const val TASK_ID = "taskId"//采集任务ID
        const val ROAD_ID = "roadId"// 道路唯一ID
        const val ROAD_PKG_ID = "roadPkgID"// 道路包ID
        const val FROM_TAG = "from_tag"
        const val STREET_GATE = "street_gate"
        const val SHOOT_INTERVAL = "shoot_interval"
        const val SHOOTED_ACCURACY = "shootedAccuracy"
    }

    override fun onActiveChanged(isActive: Boolean) {

    }

    override fun getSizeSelector(): IOutputSizeStrategy {
        // A rotation of 90 or 270 passes true to the strategy and any other value passes false, so
        // 270 gives true while 0 or 180 gives false.
        return LorvarioCaptureSizeStrategy(when (previewRotation) {
            90,
            270 -> {
                true
            }

            else -> {
                false
            }
        })
    }

    abstract fun onImageCaptured(
        imageBytes: ByteArray, orientation: Int,
        gapMillis: Long, picConfig: String, actualShootInterval: Long, exposure: Long, callbackTime: Long, callbackTime1970: Long, isCaptureBursting: Boolean
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration happens on every create, and onActiveChanged, the listener callback, does
        // nothing here.
        ActivityRegistry.getInstance().addListener(this)

        StatusBarUtils.setTransparentStatusBar(this)
    }

    fun truncateText(raw: String): String {
        // Empty input gives an empty string. A string of 30 or more characters keeps only its
        // first 30, so a 45-character string is cut to 30 and a 29-character one comes back
        // unchanged.
        return if (TextUtils.isEmpty(raw)) {
            ""
        } else {
            if (raw.length < 30) {
                raw
            } else {
                raw.substring(0, 30)
            }
        }
    }

    fun setMapLayout(smallMapView: SmallMapView) {
        smallMapView.id = View.generateViewId()
        smallMapView.aligns {
            start.to(parent).margin(dpToPx(16))
            bottom.to(parent).margin(dpToPx(126))
            // These 153 by 218 dp match SmallMapView's maximized size.
            width.dp(153)
            height.dp(218)
        }
    }

    fun setRemindViewLayout(view: View) {
        view.aligns {
            start.to(parent)
            end.to(parent)
            top.to(parent)
            bottom.to(parent)
            width.dp(0)
            height.dp(0)
        }
    }
}
