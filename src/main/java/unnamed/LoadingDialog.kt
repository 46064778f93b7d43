/*
 * Builds a dimmed, non-cancelable dialog from a layout whose icon spins while it is shown, because
 * the show and dismiss listeners start and stop an endless rotation. The companion tracks one
 * dialog per non-empty token, dismissing a showing one before replacing it, so dismissByToken can
 * close it later.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

class LoadingDialog(private val context: Context) {

    private lateinit var dialog: Dialog
    private var iconView: View? = null

    init {
        // Runs first because dialog is lateinit and every other member reads it.
        initDialog()
    }

    fun initDialog() {
        val v = LayoutInflater.from(context).inflate(R.layout.dialog_loading_task_submit, null)
        iconView = v.findViewById(R.id.icon_loading)
        dialog = Dialog(context, R.style.CommonLoadingDialog)
        dialog.setContentView(v)
        val window = dialog.window
        window?.setDimAmount(0.5f)
        dialog.setCancelable(false)
        dialog.run {
            setOnShowListener(this@LoadingDialog::handleShow)
            setOnDismissListener(this@LoadingDialog::handleDismiss)
        }
    }

    fun dismiss() {
        // Failures from dismiss are logged, not rethrown.
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            Logger.warn("dialog", "e:$e")
        }
    }

    fun isShowing() = dialog.isShowing

    fun setCancelable(cancelable: Boolean): LoadingDialog {
        dialog.setCancelable(cancelable)
        return this
    }

    fun show() {
        dialog.show()
    }

    fun startSpinner() {
        // Type 1 is RELATIVE_TO_SELF, so 0.5f on both axes pivots the rotation around the icon's
        // center.
        val mRotateAnim = RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f)
        mRotateAnim.duration = 1500L
        mRotateAnim.interpolator = LinearInterpolator()
        // -1 is Animation.INFINITE: one turn every 1500 ms until stopSpinner clears it.
        mRotateAnim.repeatCount = -1
        iconView?.startAnimation(mRotateAnim)
    }

    fun stopSpinner() {
        iconView?.clearAnimation()
    }

    private fun handleShow(dialogInterface: DialogInterface) = startSpinner()
    private fun handleDismiss(dialogInterface: DialogInterface) = stopSpinner()

    companion object {

        // Entries are replaced when the same token is reused and removed by dismissByToken.
        private val dialogs = mutableMapOf<String, LoadingDialog>()

        fun getOrCreate(context: Context, token: String? = null): LoadingDialog {
            // Null or empty tokens get an untracked dialog that dismissByToken cannot reach.
            if (token.isNullOrEmpty()) return LoadingDialog(context)
            try {
                val dialog = dialogs[token]
                if (dialog?.isShowing() == true) {
                    dialog.dismiss()
                }
            } catch (e: Exception) {
                Logger.log("CommonLoadingDialog", e.message)
            }
            val dialog = LoadingDialog(context)
            // Replaces any earlier entry for this token, whether it was showing or not.
            dialogs[token] = dialog
            return dialog
        }

        fun dismissByToken(token: String) {
            // The entry is removed even when its dialog is no longer showing.
            val dialog = dialogs.remove(token)
            if (dialog?.isShowing() == true) {
                dialog.dismiss()
            }
        }
    }
}
