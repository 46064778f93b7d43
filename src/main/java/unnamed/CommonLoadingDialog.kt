/*
 * Wraps an Android Dialog that shows a message and an endlessly rotating icon, starting the
 * rotation when the dialog appears and clearing it when it closes. The constructor is private, so
 * instances come from getOrCreate, which returns either a bare dialog or one tracked per token in
 * a shared map. The companion's dismiss and getMessage reach a tracked dialog through that token,
 * and the setters return the same instance so they can be chained before show().
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.annotation.StringRes

class CommonLoadingDialog private constructor(private val context: Context) {
    private lateinit var dialog: Dialog
    private var messageView: TextView? = null
    private var loadingIcon: View? = null

    init {
        setupDialog()
    }

    private fun setupDialog() {
        val inflater = LayoutInflater.from(context)
        val view =  inflater.inflate(StringResources.layout.dialog_loading_view, null)

        messageView = view.findViewById(StringResources.id.tv_message)
        loadingIcon = view.findViewById(StringResources.id.icon_loading)

        // By default the background is not dimmed and the dialog cannot be cancelled by the user;
        // the setters below can change both.
        dialog = Dialog(context, StringResources.style.CommonLoadingDialog).apply {
            setContentView(view)
            window?.setDimAmount(0F)
            setCancelable(false)
            setOnShowListener { startSpinning() }
            setOnDismissListener { stopSpinning() }
        }
    }

    fun dismiss() {
        // Exceptions from dismissing are caught and only logged, so the failure does not reach the
        // caller.
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            Logger6.k("dialog", "e:$e")
        }
    }

    fun isShowing() = dialog.isShowing

    fun setCancelable(cancelable: Boolean) = this.apply {
        dialog.setCancelable(cancelable)
    }

    fun setDimAmount(dimAmount: Float) = this.apply {
        dialog.window?.setDimAmount(dimAmount)
    }

    fun setMessageRes(@StringRes resId: Int) : CommonLoadingDialog {
        return setMessage(context.resources.getText(resId))
    }

    fun setMessage(msg: CharSequence) : CommonLoadingDialog {
        return setMessageWithGravity(msg)
    }

    /**
     * Text, visibility and gravity are applied only if the message view was found in the inflated
     * layout, and the view becomes visible on every call.
     */
    fun setMessageWithGravity(msg: CharSequence, gravity: Int = Gravity.CENTER) : CommonLoadingDialog {
        messageView?.text = msg
        messageView?.visibility = View.VISIBLE
        messageView?.gravity = gravity
        return this
    }

    fun show() {
        dialog.show()
    }

    fun startSpinning() {
        val rotate = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1500
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
        }

        loadingIcon?.startAnimation(rotate)
    }

    fun stopSpinning() {
        loadingIcon?.clearAnimation()
    }

    companion object {
        private val instances = mutableMapOf<String, CommonLoadingDialog>()

        /**
         * A tracked dialog is reused only while it is showing. Otherwise a new one replaces the
         * map entry for that token, and its dismiss listener replaces the one from setupDialog, so
         * it both stops the spin and removes the entry. For example, two calls with the same token
         * while the first dialog is on screen return the same dialog.
         */
        @Synchronized
        fun getOrCreate(context: Context, token: String? = null): CommonLoadingDialog {
            // a null or empty token always creates a new, untracked dialog
            if (token.isNullOrEmpty()) {
                return CommonLoadingDialog(context)
            }

            try {
                // return the existing one while it is showing
                val dialog = instances[token]
                if (dialog?.isShowing() == true) {
                    return dialog
                }
            } catch (e: Exception) {
                Logger6.e("CommonLoadingDialog", e.message)
            }

            // create new one
            return CommonLoadingDialog(context).also { dialog ->
                dialog.dialog.setOnDismissListener {
                    dialog.stopSpinning()
                    instances.remove(token)
                }
                instances[token] = dialog
            }
        }

        @Synchronized
        fun dismiss(token: String) {
            instances[token]?.let { dialog ->
                if (dialog.isShowing()) {
                    dialog.dismiss()
                }
            }
        }

        /**
         * Returns an empty string when the token has no entry or the dialog has no message text.
         */
        fun getMessage(token: String): String {
            val dialog = instances[token]
            val message = dialog?.messageView?.text
            return (message ?: "").toString()
        }
    }
}
