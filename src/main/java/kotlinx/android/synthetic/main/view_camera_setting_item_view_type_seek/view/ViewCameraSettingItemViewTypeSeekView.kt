// Accessors for the views of layout view_camera_setting_item_view_type_seek: what the retired kotlin-android-extensions plugin
// generated for this import, written out as plain findViewById lookups.
package kotlinx.android.synthetic.main.view_camera_setting_item_view_type_seek.view

import android.view.View
import com.autonavi.gxdtaojin.R

val View.seekView: android.widget.SeekBar
    get() = findViewById<android.widget.SeekBar>(R.id.seekView)!!

val View.statusTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.statusTextView)!!

val View.titleTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.titleTextView)!!
