// Accessors for the views of layout camera_focus_length_seek_view: what the retired kotlin-android-extensions plugin
// generated for this import, written out as plain findViewById lookups.
package kotlinx.android.synthetic.main.camera_focus_length_seek_view.view

import android.view.View
import com.autonavi.gxdtaojin.R

val View.valueTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.valueTextView)!!
