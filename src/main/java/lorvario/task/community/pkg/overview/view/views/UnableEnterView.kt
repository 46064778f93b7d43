/*
 * Presents a layout with a checkbox and three actions (captured, go to capture, cancel) and
 * reports the user's choice through callbacks the caller supplies. Every action, including the
 * hardware back key, follows the same steps: read the checkbox, call dismiss(), then invoke that
 * action's callback with the checked state. Callers wire the callbacks with the chained set
 * methods. All three must be set before the view can be clicked, because the handlers read
 * lateinit fields.
 */
package lorvario.task.community.pkg.overview.view.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.autonavi.floor.android.ui.kotlin.extension.setGGCOnClickListener
import com.autonavi.floor.android.ui.shape.DrawableCreator
import com.autonavi.floor.android.ui.widget.GGCShowEnableView

import lorvario.task.community.R

class UnableEnterView : GGCShowEnableView {
    /**
     * Each callback receives the checkbox state at the moment of the click. Triggering an action
     * whose callback was never set throws UninitializedPropertyAccessException.
     */
    private lateinit var mOnCancelClick: (isClickTipWell: Boolean) -> Unit
    private lateinit var mOnGotoCaptureClick: (isClickTipWell: Boolean) -> Unit
    private lateinit var mOnCapturedClick: (isClickTipWell: Boolean) -> Unit

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun layoutID(): Int {
        return R.layout.view_community_overview_can_not_enter
    }

    override fun onReadAttributeSet(attrs: AttributeSet) {
    }

    override fun onFindSubViews() {
    }

    /**
     * The checkbox is read before dismiss() so that the callback gets the state as it was when
     * tapped. onCapturedClick and onGotoCaptureClick repeat these three steps. This handler is
     * also reached from the back key's key-up.
     */
    private fun onCancelClick() {
        val checkBox = this.findViewById<CheckBox>(R.id.checkBox)
        val isClickTipWell = checkBox.isChecked
        dismiss()
        mOnCancelClick.invoke(isClickTipWell)
    }

    private fun onCapturedClick() {
        val checkBox = this.findViewById<CheckBox>(R.id.checkBox)
        val isClickTipWell = checkBox.isChecked
        dismiss()
        mOnCapturedClick.invoke(isClickTipWell)
    }

    private fun onGotoCaptureClick() {
        val checkBox = this.findViewById<CheckBox>(R.id.checkBox)
        val isClickTipWell = checkBox.isChecked
        dismiss()
        mOnGotoCaptureClick.invoke(isClickTipWell)
    }

    /**
     * Returns this so the three setters can be chained in one expression.
     */
    fun setOnCancelClick(action: (isClickTipWell: Boolean) -> Unit): UnableEnterView {
        mOnCancelClick = action
        return this
    }

    override fun onInitSelf() {
        // Empty listener so clicks on the overlay are consumed
        this.setOnClickListener { }
        this.listenInBackEvent<UnableEnterView>()
    }

    override fun onInitSubViews() {
        val centerBackgroundView = this.findViewById<View>(R.id.centerBackgroundView)
        centerBackgroundView.background = DrawableCreator.create(Color.WHITE, dip(12f))

        val capturedTextView = this.findViewById<TextView>(R.id.capturedTextView)
        // Each view is bound to its private handler, which dismisses first and then forwards to
        // the matching callback.
        capturedTextView.setGGCOnClickListener(this::onCapturedClick)
        val gotoCaptureTextView = this.findViewById<TextView>(R.id.gotoCaptureTextView)
        gotoCaptureTextView.setGGCOnClickListener(this::onGotoCaptureClick)
        val cancelView = this.findViewById<ImageView>(R.id.cancelView)
        cancelView.setGGCOnClickListener(this::onCancelClick)
    }

    fun setOnCapturedClick(action: (isClickTipWell: Boolean) -> Unit): UnableEnterView {
        mOnCapturedClick = action
        return this
    }

    fun setOnGotoCaptureClick(action: (isClickTipWell: Boolean) -> Unit): UnableEnterView {
        mOnGotoCaptureClick = action
        return this
    }

    /**
     * Makes the view focusable in touch mode and requests focus so that key events reach its key
     * listener. The unchecked cast lets the caller choose T; onInitSelf asks for UnableEnterView.
     */
    override fun <T> listenInBackEvent(): T {
        isFocusableInTouchMode = true
        requestFocus()
        setOnKeyListener(object : OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Only the back key's ACTION_UP triggers cancel, and that event is consumed. The
                // back key's ACTION_DOWN and every other key return false and are left to other
                // handlers.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    val isKeyUp = event.action == KeyEvent.ACTION_UP
                    if (isKeyUp) {
                        onCancelClick()
                        return true
                    }
                }
                return false
            }

        })
        return this as T
    }
}
