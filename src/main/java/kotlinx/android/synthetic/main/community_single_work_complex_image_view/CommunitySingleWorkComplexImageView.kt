// Accessors for the views of layout community_single_work_complex_image_view: what the retired kotlin-android-extensions plugin
// generated for this import, written out as plain findViewById lookups.
package kotlinx.android.synthetic.main.community_single_work_complex_image_view

import android.view.View
import com.autonavi.gxdtaojin.R

val View.hintTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.hintTextView)!!

val View.imageView: me.prinefen.lib.widgets.primary.ImageView
    get() = findViewById<me.prinefen.lib.widgets.primary.ImageView>(R.id.imageView)!!

val View.rightBottomLabel: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.rightBottomLabel)!!
