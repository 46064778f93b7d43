// Accessors for the views of layout view_camera_setting_item_view_type_switch: what the retired kotlin-android-extensions plugin
// generated for this import, written out as plain findViewById lookups.
package kotlinx.android.synthetic.main.view_camera_setting_item_view_type_switch.view

import android.view.View
import com.autonavi.gxdtaojin.R

val View.statusTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.statusTextView)!!

val View.switchButton: android.widget.Switch
    get() = findViewById<android.widget.Switch>(R.id.switchButton)!!

val View.titleTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.titleTextView)!!
