/*
 * A fluent wrapper around a Dialog inflated from view_alertdialog. builder() creates an instance,
 * which inflates the layout and caches the title, message, button, divider and placeholder views.
 * Setters fill those views and return this for chaining, and show() reveals the divider only when
 * both buttons are visible. Each button click runs its listener and then dismisses the dialog
 * unless autoDismiss is false. Because autoDismiss is read at click time, setAutoDismiss takes
 * effect whether it is called before or after the buttons are bound.
 */
package com.autonavi.gxdtaojin.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.autonavi.gxdtaojin.common.R

class CommonAlertDialog private constructor(private val context: Context) {
    private var dialog: Dialog? = null
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var rightButton: Button? = null
    private var leftButton: Button? = null
    private var dividerView: View? = null
    private var emptyTitlePlaceView: View? = null
    private var autoDismiss = true

    init {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = manager.defaultDisplay
        initView()
    }

    private fun initView() {
        // Inflated with a null parent, so layout_* attributes on the layout's root are not applied
        // against a container.
        val view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null)
        titleView = view.findViewById(R.id.tv_title)
        messageView = view.findViewById(R.id.tv_message)
        rightButton = view.findViewById(R.id.btn_right)
        leftButton = view.findViewById(R.id.btn_left)
        dividerView = view.findViewById(R.id.line_left_right_btn)
        emptyTitlePlaceView = view.findViewById(R.id.view_empty_title_place)
        // The dialog is created once here; every setter acts on this instance, so content must be
        // set before show is called.
        dialog = Dialog(context, R.style.CustomDialog)
        dialog?.setContentView(view)
    }

    private fun bindButton(btn: Button?, text: String, listener: View.OnClickListener?) {
        btn?.text = text
        // Passing an empty string hides the button, and that visibility decides whether show
        // reveals the divider.
        btn?.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        // Replaces any earlier click handler; with a null listener the button still dismisses when
        // autoDismiss is true.
        btn?.setOnClickListener { v ->
            if (listener != null) {
                listener.onClick(v)
            }
            if (autoDismiss) {
                dialog?.dismiss()
            }
        }
    }

    fun dismiss() {
        if (null != dialog) dialog!!.dismiss()
    }

    fun getAutoDismiss(): Boolean {
        return autoDismiss
    }

    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    fun setCancelable(cancel: Boolean): CommonAlertDialog {
        if (null != dialog) dialog!!.setCancelable(cancel)
        return this
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener?): CommonAlertDialog {
        if (null != dialog) {
            dialog!!.setOnDismissListener(listener)
        }
        return this
    }

    fun setLeftButton(text: String, listener: View.OnClickListener?): CommonAlertDialog {
        bindButton(leftButton, text, listener)
        return this
    }

    fun setLeftButtonColor(@ColorInt color: Int): CommonAlertDialog {
        leftButton?.setTextColor(color)
        return this
    }

    /**
     * getText keeps any styled spans from the resource, and the overload below centers the text.
     */
    fun setMsg(@StringRes resId: Int): CommonAlertDialog {
        return setMsg(context.resources.getText(resId))
    }

    @JvmOverloads
    fun setMsg(msg: CharSequence, gravity: Int = Gravity.CENTER): CommonAlertDialog {
        messageView?.text = msg
        messageView?.visibility = View.VISIBLE
        messageView?.gravity = gravity
        return this
    }

    /**
     * Only turns scrolling on; passing false leaves a movement method that was set earlier in
     * place.
     */
    fun setMsgScroll(scroll: Boolean): CommonAlertDialog {
        if (scroll) {
            messageView?.movementMethod = ScrollingMovementMethod.getInstance()
        }
        return this
    }

    fun setRightButton(text: String, listener: View.OnClickListener?): CommonAlertDialog {
        bindButton(rightButton, text, listener)
        return this
    }

    fun setTitle(title: String): CommonAlertDialog {
        titleView?.text = title
        titleView?.visibility = View.VISIBLE
        // A shown title replaces the placeholder view that fills the title area when no title is
        // set.
        emptyTitlePlaceView?.setVisibility(View.GONE)
        return this
    }

    fun show() {
        // The divider is only ever made visible here and is not hidden again, so it stays shown on
        // later calls.
        if (rightButton?.visibility == View.VISIBLE && leftButton?.visibility == View.VISIBLE) {
            dividerView?.visibility = View.VISIBLE
        }
        if (null != dialog) dialog!!.show()
    }

    companion object {
        /**
         * The only way to get an instance, since the constructor is private; each call inflates a
         * fresh dialog.
         */
        fun builder(context: Context): CommonAlertDialog {
            return CommonAlertDialog(context)
        }
    }
}
