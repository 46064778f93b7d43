// Accessors for the views of layout task_overview_filter_item_view: what the retired kotlin-android-extensions plugin
// generated for this import, written out as plain findViewById lookups.
package kotlinx.android.synthetic.main.task_overview_filter_item_view.view

import android.view.View
import com.autonavi.gxdtaojin.R

val View.imageView: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.imageView)!!

val View.textView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView)!!
