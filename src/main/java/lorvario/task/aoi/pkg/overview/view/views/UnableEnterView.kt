/*
 * Shows a dismissable overlay card with two text actions, a cancel icon and a checkbox, and
 * reports which action was chosen. Views are looked up in onAfterInit, then initData styles the
 * card and wires the three actions, while initListeners makes the overlay swallow background taps
 * and react to the back key. Every action reads the checkbox, dismisses the view and only then
 * calls the callback registered through the chained setters. Those callbacks are lateinit, so each
 * one must be set before the user can trigger it.
 */
package lorvario.task.aoi.pkg.overview.view.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.alsavio.basic.extension.setOnClickAction
import com.alsavio.basic.widget.GGCShowEnableView
import unnamed.R
import unnamed.RoundDrawableHelper

class UnableEnterView : GGCShowEnableView {

    /**
     * Invoking any of these before its setter has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mOnCapturedClick: (Boolean) -> Unit
    private lateinit var mOnGotoCaptureClick: (Boolean) -> Unit
    private lateinit var mOnCancelClick: (Boolean) -> Unit

    private lateinit var centerBackgroundView: View
    private lateinit var capturedTextView: TextView
    private lateinit var gotoCaptureTextView: TextView
    private lateinit var cancelView: ImageView
    private lateinit var checkBox: CheckBox

    constructor(context: Context?)
            : super(context)
    constructor(context: Context?, attrs: AttributeSet?)
            : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * The base class inflates this layout, so every id looked up in onAfterInit must exist in it.
     */
    override fun getLayoutId() = R.layout.view_aoi_overview_can_not_enter

    override fun onAfterInit() {
        centerBackgroundView = findViewById(R.id.centerBackgroundView)
        capturedTextView = findViewById(R.id.capturedTextView)
        gotoCaptureTextView = findViewById(R.id.gotoCaptureTextView)
        cancelView = findViewById(R.id.cancelView)
        checkBox = findViewById(R.id.checkBox)
    }

    /**
     * 初始化控件监听
     */
    override fun initListeners() {
        // Registering a listener makes the view clickable, so touches on the backdrop are consumed
        // by this no-op instead of reaching views beneath the overlay.
        setOnClickListener(::ignoreClick)
        enableKeyDismiss<Any>()
    }

    override fun initData() {
        // The corner radius goes through dpToPx, so the rounding keeps the same visual size on any
        // screen density.
        centerBackgroundView.background = RoundDrawableHelper.solidRoundDrawable(Color.WHITE, dpToPx(12f))

        capturedTextView.setOnClickAction(::onCapturedClick)
        gotoCaptureTextView.setOnClickAction(::onGotoCaptureClick)
        cancelView.setOnClickAction(::onCancelClick)
    }

    override fun parseAttributes(attrs: AttributeSet) {}

    private fun ignoreClick(@Suppress("UNUSED_PARAMETER") unused: View?) {
        // 什么都不做
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> enableKeyDismiss(): T {
        // Key events are only delivered to a focused view; focusableInTouchMode lets it take focus
        // in touch mode so handleBackKey receives BACK.
        isFocusableInTouchMode = true
        requestFocus()
        setOnKeyListener(::handleBackKey)
        // The unchecked cast returns this view as whatever T the caller names; initListeners uses
        // Any, which always matches.
        return this as T
    }

    private fun handleBackKey(
        @Suppress("UNUSED_PARAMETER") unused: View?,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // The press's ACTION_DOWN falls to the else branch and returns false, so only the release
        // triggers cancel, and only once.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onCancelClick()
            true
        } else false
    }

    private fun onCancelClick() {
        // The checkbox state is read before dismiss() and handed to the callback; the other two
        // handlers keep the same order.
        val isChecked = checkBox.isChecked
        dismiss()
        mOnCancelClick(isChecked)
    }

    private fun onCapturedClick() {
        val isChecked = checkBox.isChecked
        dismiss()
        mOnCapturedClick(isChecked)
    }

    private fun onGotoCaptureClick() {
        val isChecked = checkBox.isChecked
        dismiss()
        mOnGotoCaptureClick(isChecked)
    }

    /* -- api -- */

    fun setOnCancelClickListener(action: (Boolean) -> Unit): UnableEnterView {
        mOnCancelClick = action
        return this
    }

    fun setOnCapturedClickListener(action: (Boolean) -> Unit): UnableEnterView {
        mOnCapturedClick = action
        return this
    }

    fun setOnGotoCaptureClickListener(action: (Boolean) -> Unit): UnableEnterView {
        mOnGotoCaptureClick = action
        return this
    }

}
