// Accessors for the views of layout view_camera_setting_item_view_type_options: what the retired kotlin-android-extensions plugin
// generated for this import, written out as plain findViewById lookups.
package kotlinx.android.synthetic.main.view_camera_setting_item_view_type_options.view

import android.view.View
import com.autonavi.gxdtaojin.R

val View.option0: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.option0)!!

val View.option1: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.option1)!!

val View.option2: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.option2)!!

val View.statusTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.statusTextView)!!

val View.titleTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.titleTextView)!!
