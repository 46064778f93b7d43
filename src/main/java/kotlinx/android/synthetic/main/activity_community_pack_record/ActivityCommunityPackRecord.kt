// Accessors for the views of layout activity_community_pack_record: what the retired kotlin-android-extensions plugin
// generated for this import, written out as plain findViewById lookups.
package kotlinx.android.synthetic.main.activity_community_pack_record

import android.app.Activity
import com.autonavi.gxdtaojin.R

val Activity.mConstraintLayout: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.mConstraintLayout)!!

val Activity.mRecordTips: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.mRecordTips)!!

val Activity.mTabLayout: com.google.android.material.tabs.TabLayout
    get() = findViewById<com.google.android.material.tabs.TabLayout>(R.id.mTabLayout)!!

val Activity.mToolbar: androidx.appcompat.widget.Toolbar
    get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.mToolbar)!!

val Activity.mViewPager: androidx.viewpager.widget.ViewPager
    get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.mViewPager)!!
