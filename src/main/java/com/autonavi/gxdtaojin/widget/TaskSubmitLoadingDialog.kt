/*
 * Shows a non-cancellable loading dialog with a spinning icon over a half-dimmed screen, using its
 * own layout and no message text. As in CommonLoadingDialog, the companion keeps at most one
 * dialog per non-empty token. builder dismisses the showing dialog for that token and registers
 * the new one. dismissDialog or the dialog's own dismissal removes the entry. Callers may call
 * setCancelable, then show, and the show and dismiss callbacks start and clear the icon rotation.
 */
package com.autonavi.gxdtaojin.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.autonavi.floor.android.log.KxLog
import com.autonavi.gxdtaojin.common.R

class TaskSubmitLoadingDialog private constructor(private val appContext: Context) {

    companion object {
        /**
         * Shared by all instances; entries exist only for dialogs built with a non-empty token.
         */
        private val dialogsByToken = mutableMapOf<String, TaskSubmitLoadingDialog>()

        fun builder(context: Context, token: String? = null): TaskSubmitLoadingDialog {
            if (token.isNullOrEmpty()) {
                return TaskSubmitLoadingDialog(context)
            }

            // A failure to dismiss the previous dialog is logged and does not stop the new one
            // from being built.
            try {
                dialogsByToken[token]?.let { existingDialog ->
                    if (existingDialog.isShowing()) {
                        existingDialog.dismiss()
                    }
                }
            } catch (e: Exception) {
                KxLog.e("CommonLoadingDialog", e.message)
            }
            return TaskSubmitLoadingDialog(context).also {
                dialogsByToken[token] = it
                // Overrides the listener from createDialog, so the animation is stopped here as
                // well as the entry being unregistered.
                it.dialog.setOnDismissListener { _ ->
                    // 停止旋转动画
                    it.stopIconAnimation()
                    // Removes only its own entry. A newer dialog stored under the same token
                    // before this callback ran stays registered.
                    if (dialogsByToken[token] === it) {
                        dialogsByToken.remove(token)
                    }
                }
            }
        }

        fun dismissDialog(token: String) {
            // The entry is removed first, so the later dismiss callback's identity check finds no
            // match.
            dialogsByToken.remove(token)?.let {
                if (it.isShowing()) {
                    it.dismiss()
                }
            }
        }
    }

    private lateinit var dialog: Dialog
    private var loadingIcon: View? = null

    init {
        createDialog()
    }

    private fun createDialog() {
        val view = LayoutInflater.from(appContext).inflate(
            R.layout.dialog_loading_task_submit,
            null
        )

        loadingIcon = view.findViewById(R.id.icon_loading)

        dialog = Dialog(appContext, R.style.CommonLoadingDialog).apply {
            setContentView(view)
            // 设置背景蒙层透明度为 50%
            window?.setDimAmount(0.5f)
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
            // Makes one linear turn per 1.5 seconds about the icon's centre, repeating until
            // stopIconAnimation clears it.
            duration = 1500
            interpolator = android.view.animation.LinearInterpolator()
            repeatCount = android.view.animation.Animation.INFINITE
        }
        loadingIcon?.startAnimation(rotateAnimation)
    }

    private fun stopIconAnimation() {
        loadingIcon?.clearAnimation()
    }

    fun setCancelable(cancel: Boolean): TaskSubmitLoadingDialog {
        dialog.setCancelable(cancel)
        return this
    }

    fun show() {
        dialog.show()
    }
}
