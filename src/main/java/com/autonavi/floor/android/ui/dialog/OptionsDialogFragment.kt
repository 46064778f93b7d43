/*
 * Shows a titled list of single-choice options and reports the chosen one. Callers pass the title
 * and options through setOptionsBundle or setTitleAndOptions, and a listener through
 * setOnSelectedListener, before the view is created. onCreateView sizes the layout against the
 * display, and onViewCreated calls setupViews to build one radio button per option. Clicks update
 * selected, and the confirm button hands selected to the listener and dismisses.
 */
package com.autonavi.floor.android.ui.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import me.prinefen.lib.widgets.extensions.setMaxHeight
import me.prinefen.lib.widgets.primary.ConstraintLayout
import me.prinefen.lib.widgets.primary.ScrollView
import unnamed.AppResources4 as R
import com.autonavi.floor.android.ui.dialog.Bundle as OptionsBundle
import unnamed.TitleProvider

open class OptionsDialogFragment<Type>: DialogFragment() {
    private var optionsBundle: OptionsBundle<Type>? = null
    private var selected: Type? = null
    private var listener: ((selected: Type) -> Unit)? = null

    fun setupViews() {
        // Returns without wiring anything when the fragment has no context, for example when it is
        // detached.
        val ctx = context ?: return
        requireView().findViewById<TextView>(R.id.cancelTextView)!!.setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.confirmTextView)!!.setOnClickListener {
            onConfirm()
        }

        // Clearing first keeps a second run of setupViews from adding duplicate buttons.
        requireView().findViewById<RadioGroup>(R.id.radioGroup)!!.removeAllViews()
        val options = optionsBundle
        options?.options?.forEach {
            val radio = AppCompatRadioButton(ctx)
            radio.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            radio.text = when(it) {
                is TitleProvider -> it.getTitle()
                else -> it.toString()
            }
            // The option itself is kept as the tag, so the click listener can read it back as the
            // selection.
            radio.tag = it
            val params = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT)
            val marginSmall = dpToPxInt(4)
            val marginLarge = dpToPxInt(8)
            // The left and bottom margins get 4dp, and the top and right margins get 8dp.
            params.setMargins(marginSmall, marginLarge, marginLarge, marginSmall)
            requireView().findViewById<RadioGroup>(R.id.radioGroup)!!.addView(radio, params)
            radio.setOnClickListener { btn ->
                selected = btn.tag as? Type
            }

            // Matched with equals. Only the default button gets a generated id, which
            // RadioGroup.check needs, and it also seeds selected so that confirming without a
            // click returns the default.
            if (it == optionsBundle?.defaultItem) {
                radio.id = View.generateViewId()
                requireView().findViewById<RadioGroup>(R.id.radioGroup)!!.check(radio.id)
                selected = it
            }
        }
        requireView().findViewById<TextView>(R.id.titleTextView)!!.text = optionsBundle?.title
    }

    open fun onConfirm() {
        listener?.invoke(selected as Type)
        dismiss()
    }

    fun setOnSelectedListener(listener: (selected: Type) -> Unit) {
        this.listener = listener
    }

    fun setOptionsBundle(bundle: OptionsBundle<Type>) {
        optionsBundle = bundle
    }

    fun setTitleAndOptions(title: String, options: List<Type>) {
        optionsBundle = OptionsBundle(title, options)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_fragment_options, container, false)
        // 设置最小宽度
        val widthPixels = getDisplayMetrics()?.widthPixels ?: 0
        // On a display 1080 px wide the minimum width is 864 px; with no display metrics it falls
        // back to 0.
        val minWidth = widthPixels * 0.8
        root?.findViewById<ConstraintLayout>(R.id.customRootView)?.setMinWidth(minWidth.toInt())
        // 设置最大高度
        val heightPixels = getDisplayMetrics()?.heightPixels ?: 0
        // Likewise, a 2400 px tall display caps the scroll area at 1200 px, so long option lists
        // scroll instead of growing the dialog.
        val maxHeight = heightPixels * 0.5
        root?.findViewById<ScrollView>(R.id.scrollView)?.setMaxHeight(maxHeight.toInt())
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
