// Accessors for the views of layout item_view_aoi_yard_poi_record_wait_submit_list: what the retired kotlin-android-extensions plugin
// generated for this import, written out as plain findViewById lookups.
package kotlinx.android.synthetic.main.item_view_aoi_yard_poi_record_wait_submit_list.view

import android.view.View
import com.autonavi.gxdtaojin.R

/**
 * Each getter searches the receiver's view tree again on every read, with no caching, so a caller
 * using a view repeatedly should keep it in a local; the !! turns a layout without this id into a
 * NullPointerException.
 */
val View.backgroundView: lorvario.task.aoi.single.record.list.view.views.ProgressView
    get() = findViewById<lorvario.task.aoi.single.record.list.view.views.ProgressView>(R.id.backgroundView)!!

val View.checkBox: android.widget.CheckBox
    get() = findViewById<android.widget.CheckBox>(R.id.checkBox)!!

val View.errorInfoIcon: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.errorInfoIcon)!!

val View.errorInfoTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.errorInfoTextView)!!

/**
 * nameTextView, priceTextView and timeTextView are also declared under the same names in the
 * packages of the other list-item layouts, so code must import the package matching the layout it
 * holds.
 */
val View.nameTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.nameTextView)!!

val View.priceTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.priceTextView)!!

val View.submitButton: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.submitButton)!!

val View.timeTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.timeTextView)!!
