/*
 * Shows one settings row with a title, a switch and a status line. updateUiWithBundle stores the
 * Bundle and fills the views; the checked-change listener set in onInitSubViews then shows the
 * matching open or close description and passes each new state to the bundle's onSwitchUpdated.
 */
package com.autonavi.collection.camera.operate.setting.item

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch
import com.autonavi.collection.camera.R
import com.autonavi.collection.camera.operate.GGCView
import kotlinx.android.synthetic.main.view_camera_setting_item_view_type_switch.view.*

class SettingSwitchItemView : GGCView {

    class Bundle(
        val title : CharSequence,
        val isDefaultOpen : Boolean,
        val openDescription : String,
        val closeDescription : String,
        val onSwitchUpdated : ( open : Boolean ) -> Unit
    )

    // Read by the listener on every toggle; while it is null a toggle runs no callback.
    private var bundle: Bundle? = null

    constructor( context: Context?) : super(context)

    constructor( context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor( context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    val switch: Switch? get() = switchButton

    override fun onReadAttributeSet( attrs : AttributeSet ) {
    }

    override fun layoutID() = R.layout.view_camera_setting_item_view_type_switch

    override fun onFindSubViews() {
    }

    override fun onInitSelf() {
    }

    override fun onInitSubViews() {
        switchButton.setOnCheckedChangeListener { _, isChecked ->
            statusTextView.text = if ( isChecked ) this.bundle?.openDescription else this.bundle?.closeDescription
            this.bundle?.onSwitchUpdated?.invoke( isChecked )
        }
    }

    fun updateUiWithBundle( bundle : Bundle ) = bundle.apply {
        this@SettingSwitchItemView.bundle = this
        titleTextView.text = bundle.title
        statusTextView.text = if ( bundle.isDefaultOpen ) bundle.openDescription else bundle.closeDescription
        // Set last, after the bundle is stored: if this changes the switch's state, the listener
        // fires and reports isDefaultOpen through the new bundle's callback.
        switchButton.isChecked = bundle.isDefaultOpen
    }
}
