// Accessors for the views of layout view_camera_setting2: what the retired kotlin-android-extensions plugin
// generated for this import, written out as plain findViewById lookups.
package kotlinx.android.synthetic.main.view_camera_setting2.view

import android.view.View
import com.autonavi.gxdtaojin.R

val View.backgroundView: android.view.View
    get() = findViewById<android.view.View>(R.id.backgroundView)!!

val View.contentView: android.view.ViewGroup
    get() = findViewById<android.view.ViewGroup>(R.id.contentView)!!
