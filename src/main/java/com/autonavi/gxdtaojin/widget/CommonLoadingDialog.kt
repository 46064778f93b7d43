/*
 * Shows a non-cancellable loading dialog with a spinning icon and optional message text, and
 * leaves the screen behind it undimmed. The companion keeps at most one dialog per non-empty
 * token. builder dismisses any showing dialog under that token before it registers the new one.
 * dismissDialog or the dialog's own dismissal clears the entry. Callers chain setMsg and
 * setCancelable, then call show, and the icon rotates from the show callback until the dismiss
 * callback.
 */
package com.autonavi.gxdtaojin.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.autonavi.floor.android.log.KxLog
import com.autonavi.gxdtaojin.common.R

class CommonLoadingDialog private constructor(private val appContext: Context) {
    
    companion object {
        /**
         * An entry is removed when its dialog is dismissed or dismissDialog is called for its
         * token.
         */
        private val dialogsByToken = mutableMapOf<String, CommonLoadingDialog>()
        
        /**
         * With a null or empty token the dialog is not tracked and keeps the dismiss listener set
         * in createDialog.
         */
        fun builder(context: Context, token: String? = null): CommonLoadingDialog {
            if (token.isNullOrEmpty()) {
                return CommonLoadingDialog(context)
            }
            
            // Failures while closing the previous dialog are only logged, so a new dialog is still
            // returned.
            try {
                dialogsByToken[token]?.let { existingDialog ->
                    if (existingDialog.isShowing()) {
                        existingDialog.dismiss()
                    }
                }
            } catch (e: Exception) {
                KxLog.e("CommonLoadingDialog", e.message)
            }
            return CommonLoadingDialog(context).also {
                dialogsByToken[token] = it
                // This listener replaces the one set in createDialog, so it must stop the
                // animation itself as well as unregistering.
                it.dialog.setOnDismissListener { _ ->
                    // 停止旋转动画
                    it.stopIconAnimation()
                    // Android delivers the dismiss callback later, so an older dialog under the
                    // same token may report its dismissal after its replacement was stored. The
                    // identity check keeps that replacement registered.
                    if (dialogsByToken[token] === it) {
                        dialogsByToken.remove(token)
                    }
                }
            }
        }
        
        fun dismissDialog(token: String) {
            // The entry is removed before dismissing, so the dismiss listener's identity check
            // then finds nothing to remove.
            dialogsByToken.remove(token)?.let {
                if (it.isShowing()) {
                    it.dismiss()
                }
            }
        }
        
        fun getDialogMsg(token: String): String {
            // Returns an empty string when the token has no tracked dialog or the layout has no
            // message view.
            return dialogsByToken[token]?.messageView?.text?.toString() ?: ""
        }
    }
    
    private lateinit var dialog: Dialog
    private var messageView: TextView? = null
    private var loadingIcon: View? = null
    
    init {
        createDialog()
    }
    
    private fun createDialog() {
        val view = LayoutInflater.from(appContext).inflate(
            R.layout.dialog_loading_view,
            null
        )
        
        messageView = view.findViewById(R.id.tv_message)
        loadingIcon = view.findViewById(R.id.icon_loading)
        
        dialog = Dialog(appContext, R.style.CommonLoadingDialog).apply {
            setContentView(view)
            // A dim amount of 0 leaves the content behind the dialog undarkened.
            window?.setDimAmount(0f)
            // Back press and outside touch don't close the dialog unless setCancelable(true) is
            // called.
            setCancelable(false)
            
            setOnShowListener {
                // 启动旋转动画
                startIconAnimation()
            }

            setOnDismissListener {
                // 停止旋转动画
                stopIconAnimation()
            }
        }
    }

    private fun dismiss() {
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            KxLog.w("dialog", "e:" + e)
        }
    }
    
    private fun isShowing(): Boolean {
        return dialog.isShowing
    }
    
    private fun startIconAnimation() {
        val rotateAnimation = android.view.animation.RotateAnimation(
            0f, 360f,
            android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
            android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // Makes one full 0-to-360 turn every 1500 ms about the icon's centre, at constant
            // speed, repeating until clearAnimation.
            duration = 1500
            interpolator = android.view.animation.LinearInterpolator()
            repeatCount = android.view.animation.Animation.INFINITE
        }
        loadingIcon?.startAnimation(rotateAnimation)
    }
    
    private fun stopIconAnimation() {
        loadingIcon?.clearAnimation()
    }

    fun setCancelable(cancel: Boolean): CommonLoadingDialog {
        dialog.setCancelable(cancel)
        return this
    }
    
    fun setMsg(@StringRes resId: Int): CommonLoadingDialog {
        return setMsg(appContext.resources.getText(resId))
    }

    fun show() {
        dialog.show()
    }
    
    fun setMsg(msg: CharSequence): CommonLoadingDialog {
        // Single-argument calls resolve to this overload rather than the defaulted one, which it
        // delegates to with centred text.
        setMsg(msg, Gravity.CENTER)
        return this
    }

    fun setMsg(msg: CharSequence, gravity:Int= Gravity.CENTER): CommonLoadingDialog {
        messageView?.apply {
            text = msg
            // Each call shows the view, so even an empty msg leaves it visible.
            visibility = View.VISIBLE
            setGravity(gravity)
        }
        return this
    }
}
