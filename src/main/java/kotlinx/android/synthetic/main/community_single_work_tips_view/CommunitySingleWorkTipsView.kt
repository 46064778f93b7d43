// Accessors for the views of layout community_single_work_tips_view: what the retired kotlin-android-extensions plugin
// generated for this import, written out as plain findViewById lookups.
package kotlinx.android.synthetic.main.community_single_work_tips_view

import android.view.View
import com.autonavi.gxdtaojin.R

val View.rightArrow: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.rightArrow)!!

val View.sampleTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.sampleTextView)!!

val View.tipTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tipTextView)!!
