/*
 * A settings row that shows a title, a status line and up to three image buttons, letting the user
 * pick one of a list of options. updateUiWithBundle stores the Bundle, fills the title and status,
 * hides unused buttons and marks the checked one. It also records the checked option and its view
 * in checkedOption and lastCheckedView. The click listeners wired in onInitSelf read those two
 * fields to restore the old button's image before highlighting the new one, then report the pick
 * through the bundle's callback.
 */
package com.autonavi.collection.camera.operate.setting.item

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.autonavi.collection.camera.R
import com.autonavi.collection.camera.operate.GGCView
import kotlinx.android.synthetic.main.view_camera_setting_item_view_type_options.view.*

class SettingOptionItemView : GGCView {

    // One selectable choice: its status text plus the images used when it is selected and when it
    // is not.
    data class Option(
        val description: CharSequence,
        val checkedResID: Int,
        val normalResID: Int,
        val extraData: Any? = null
    )

    // checkedIndex must be a valid index into options, because updateUiWithBundle reads
    // options[checkedIndex] directly.
    class Bundle(
        val title: CharSequence,
        val options: List<Option>,
        var checkedIndex: Int,
        val onCheckedItemUpdated: ((Option) -> Unit)
    )

    var bundle: Bundle? = null
    var checkedOption: Option? = null
    // The button currently showing a checked image, so the next click can switch it back to its
    // normal image.
    var lastCheckedView: ImageView? = null

    /**
     * 初始化自身
     */
    override fun onInitSelf() {
        val setupOption = fun(optionView: ImageView, index: Int) {
            optionView.setOnClickListener {
                // Restores the previous selection first, so only one button shows its checked
                // image at a time.
                checkedOption?.let {
                    lastCheckedView?.setImageResource(it.normalResID)
                }
                checkedOption = bundle?.options?.get(index)
                checkedOption?.let {
                    optionView.setImageResource(it.checkedResID)
                }
                lastCheckedView = optionView
                statusTextView.text = checkedOption?.description

                // Before any bundle is set, checkedOption is null and the callback is skipped.
                bundle?.onCheckedItemUpdated?.invoke(checkedOption ?: return@setOnClickListener)
            }
        }

        setupOption(option0, 0)
        setupOption(option1, 1)
        setupOption(option2, 2)
    }

    /**
     * 处理UI更新
     */
    fun updateUiWithBundle(bundle: Bundle) = bundle.apply {
        this@SettingOptionItemView.bundle = bundle
        titleTextView.text = title
        statusTextView.text = options[checkedIndex].description
        val optionUpdated = fun(optionView: ImageView, index: Int) {
            // With two options, option2 becomes GONE, so a user can never click an index beyond
            // the list.
            if (index >= options.size) {
                optionView.visibility = GONE
                return
            } else {
                optionView.visibility = VISIBLE
            }
            // Seeds the click state so that the first click after an update resets the right
            // button.
            if (index == checkedIndex) {
                this@SettingOptionItemView.checkedOption = options[index]
                this@SettingOptionItemView.lastCheckedView = optionView
            }
            val res = if (index == checkedIndex) options[index].checkedResID else options[index].normalResID
            optionView.setImageResource(res)
        }
        optionUpdated(option0, 0)
        optionUpdated(option1, 1)
        optionUpdated(option2, 2)
    }

    override fun layoutID(): Int = R.layout.view_camera_setting_item_view_type_options

    override fun onReadAttributeSet(attrs: AttributeSet) {

    }

    override fun onInitSubViews() {

    }

    override fun onFindSubViews() {

    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }
}
