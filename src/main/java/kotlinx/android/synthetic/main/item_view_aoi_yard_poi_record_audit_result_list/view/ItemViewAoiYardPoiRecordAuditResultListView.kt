// Accessors for the views of layout item_view_aoi_yard_poi_record_audit_result_list: what the retired kotlin-android-extensions plugin
// generated for this import, written out as plain findViewById lookups.
package kotlinx.android.synthetic.main.item_view_aoi_yard_poi_record_audit_result_list.view

import android.view.View
import com.autonavi.gxdtaojin.R

val View.awardTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.awardTextView)!!

val View.moneyFlagTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.moneyFlagTextView)!!

val View.nameTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.nameTextView)!!

val View.priceTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.priceTextView)!!

val View.timeTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.timeTextView)!!
