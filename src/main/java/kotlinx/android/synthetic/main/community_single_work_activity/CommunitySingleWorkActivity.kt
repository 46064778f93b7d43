// Accessors for the views of layout community_single_work_activity: what the retired kotlin-android-extensions plugin
// generated for this import, written out as plain findViewById lookups.
package kotlinx.android.synthetic.main.community_single_work_activity

import android.app.Activity
import com.autonavi.gxdtaojin.R

/**
 * These lookups find views only once this layout is the activity's content; before that, or in a
 * layout without the id, !! throws NullPointerException.
 */
val Activity.addressTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.addressTextView)!!

val Activity.buildingLabel: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.buildingLabel)!!

val Activity.cannotFoundView: lorvario.task.community.single.work.view.CannotFoundButton
    get() = findViewById<lorvario.task.community.single.work.view.CannotFoundButton>(R.id.cannotFoundView)!!

/**
 * Typed as plain View, as are saveButton and submitButton, so only View methods are available
 * without a cast; the pack overview accessors type submitButton as TextView.
 */
val Activity.captureButton: android.view.View
    get() = findViewById<android.view.View>(R.id.captureButton)!!

val Activity.charCountTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.charCountTextView)!!

val Activity.commentEditText: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.commentEditText)!!

/**
 * Not the drawerLayout type of the pack overview accessors; a view of another class under this id
 * fails the cast with ClassCastException.
 */
val Activity.drawerLayout: lorvario.task.community.single.work.view.DrawerLayout
    get() = findViewById<lorvario.task.community.single.work.view.DrawerLayout>(R.id.drawerLayout)!!

/**
 * A library ScrollView class, not android.widget.ScrollView, so the layout must declare that class
 * for the cast to succeed.
 */
val Activity.editTextScrollView: me.prinefen.lib.widgets.primary.ScrollView
    get() = findViewById<me.prinefen.lib.widgets.primary.ScrollView>(R.id.editTextScrollView)!!

val Activity.handleView: android.view.View
    get() = findViewById<android.view.View>(R.id.handleView)!!

val Activity.mapContainer: android.view.ViewGroup
    get() = findViewById<android.view.ViewGroup>(R.id.mapContainer)!!

val Activity.nameTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.nameTextView)!!

/**
 * photosImageView and sampleImageView share one type but use separate ids, and each is looked up
 * on its own.
 */
val Activity.photosImageView: lorvario.task.community.single.work.view.ComplexImageView
    get() = findViewById<lorvario.task.community.single.work.view.ComplexImageView>(R.id.photosImageView)!!

val Activity.priceTextView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.priceTextView)!!

val Activity.sampleImageView: lorvario.task.community.single.work.view.ComplexImageView
    get() = findViewById<lorvario.task.community.single.work.view.ComplexImageView>(R.id.sampleImageView)!!

val Activity.saveButton: android.view.View
    get() = findViewById<android.view.View>(R.id.saveButton)!!

val Activity.submitButton: android.view.View
    get() = findViewById<android.view.View>(R.id.submitButton)!!

val Activity.tipsView: lorvario.task.community.single.work.view.TipsView
    get() = findViewById<lorvario.task.community.single.work.view.TipsView>(R.id.tipsView)!!

/**
 * Same CustomToolbar type as toolBar in the pack overview accessors, but a separate declaration in
 * a different package.
 */
val Activity.toolBar: lorvario.task.community.base.ui.toolbar.CustomToolbar
    get() = findViewById<lorvario.task.community.base.ui.toolbar.CustomToolbar>(R.id.toolBar)!!

/**
 * Like every accessor here, each read searches the view tree again, so callers that read it often
 * may keep it in a local.
 */
val Activity.topIndicatorImageView: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.topIndicatorImageView)!!
