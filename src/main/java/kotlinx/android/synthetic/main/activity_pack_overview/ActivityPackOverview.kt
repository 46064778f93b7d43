// Accessors for the views of layout activity_pack_overview: what the retired kotlin-android-extensions plugin
// generated for this import, written out as plain findViewById lookups.
package kotlinx.android.synthetic.main.activity_pack_overview

import android.app.Activity
import com.autonavi.gxdtaojin.R

/**
 * Each access runs a new findViewById on the activity's content view and nothing is cached; !!
 * throws NullPointerException when the id is absent, for example before setContentView.
 */
val Activity.headerView: lorvario.task.community.pkg.base.ui.view.HeaderView
    get() = findViewById<lorvario.task.community.pkg.base.ui.view.HeaderView>(R.id.headerView)!!

val Activity.mapOperateView: lorvario.task.community.base.ui.map.MapOperateView
    get() = findViewById<lorvario.task.community.base.ui.map.MapOperateView>(R.id.mapOperateView)!!

val Activity.submitButton: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.submitButton)!!

val Activity.taskInfoTipTv: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.taskInfoTipTv)!!

/**
 * Star projections leave the item types unknown, so the caller needs a cast for typed calls.
 */
val Activity.taskRecyclerView: com.autonavi.floor.android.ui.widget.recyclerview.GGCRecyclerView<*, *>
    get() = findViewById<com.autonavi.floor.android.ui.widget.recyclerview.GGCRecyclerView<*, *>>(R.id.taskRecyclerView)!!

/**
 * Another package also declares drawerLayout on Activity with a different type, so importing both
 * into one file makes the name ambiguous.
 */
val Activity.drawerLayout: com.autonavi.floor.android.ui.widget.drawerlayout.GTDrawerLayout
    get() = findViewById<com.autonavi.floor.android.ui.widget.drawerlayout.GTDrawerLayout>(R.id.drawerLayout)!!

val Activity.toolBar: lorvario.task.community.base.ui.toolbar.CustomToolbar
    get() = findViewById<lorvario.task.community.base.ui.toolbar.CustomToolbar>(R.id.toolBar)!!

/**
 * Typed as FrameLayout here, while two other accessors named mapContainer use ViewGroup.
 */
val Activity.mapContainer: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.mapContainer)!!
