/*
 * Settings row view with a title, a status text and a button, inflated from a clickable-item
 * layout. onLateInit looks up the three child views. bind then fills them from a Bundle and routes
 * button clicks to the bundle's listener, passing this view. If bind runs before onLateInit, it
 * only stores the bundle, because the view fields are still null.
 */
package com.autonavi.collection.camera.operate.setting.item

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.widget.Button
import android.widget.TextView
import com.autonavi.collection.camera.operate.GGCView
import unnamed.AppResources
import unnamed.TitleProvider

open class SettingClickableItemView : GGCView {

    class Bundle(
        val title: String,
        val defaultDes: String,
        val buttonTitle: String,
        val clickListener: ((SettingClickableItemView) -> Unit)? = null
    )

    /**
     * Pairs a description with a Size. Its title as a TitleProvider is the description.
     */
    class Info(
        val des: String,
        val ext: Size
    ) : TitleProvider {
        override fun getTitle(): String {
            return des
        }
    }

    var bundle: Bundle? = null

    var titleTextView: TextView? = null
    var button: Button? = null
    var statusTextView: TextView? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun loadData() {}

    override fun getLayoutId(): Int {
        return AppResources.LayoutIds.view_camera_setting_item_view_type_clickable
    }

    override fun onLateInit() {
        titleTextView = findViewById(AppResources.ViewIds.titleTextView)
        button = findViewById(AppResources.ViewIds.button)
        statusTextView = findViewById(AppResources.ViewIds.statusTextView)
    }

    override fun bindViews() {
    }

    override fun applyAttributes(attrs: AttributeSet) {
    }

    fun bind(bundle: Bundle) {
        this.bundle = bundle
        this.titleTextView?.text = bundle.title
        this.button?.text = bundle.buttonTitle
        this.statusTextView?.text = bundle.defaultDes
        // Each bind replaces the previous click listener. With a null clickListener, clicks do
        // nothing.
        this.button?.setOnClickListener {
            bundle.clickListener?.invoke(this@SettingClickableItemView)
        }
    }
}
