// Accessors for the views of layout activity_community_pack_record_detail: what the retired kotlin-android-extensions plugin
// generated for this import, written out as plain findViewById lookups.
package kotlinx.android.synthetic.main.activity_community_pack_record_detail

import android.app.Activity
import com.autonavi.gxdtaojin.R

val Activity.mRecordDetailHeaderTip: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.mRecordDetailHeaderTip)!!

val Activity.mRecordDetailRv: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mRecordDetailRv)!!

val Activity.mRecordDetailTotalPrice: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.mRecordDetailTotalPrice)!!

val Activity.mToolbar: androidx.appcompat.widget.Toolbar
    get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.mToolbar)!!

val Activity.mToolbarInfoImg: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.mToolbarInfoImg)!!

val Activity.mToolbarTitle: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.mToolbarTitle)!!
