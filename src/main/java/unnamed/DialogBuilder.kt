/*
 * Collects a title, a message, up to two buttons, cancelability and a dismiss listener through
 * chained setters, builds one AlertDialog on the first show, and reuses that dialog afterward. The
 * many paired setters only forward to one another. The companion object and the nested Builder
 * object only offer factory entry points. Apart from setCancelable, setters change only the stored
 * fields, so calls made after the first show do not reach the dialog already built.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View

/**
 * A chained builder for a plain message dialog with up to two buttons. A button closes the dialog,
 * then runs its listener, if any, with the button's view.
 */
class DialogBuilder(private val context: Context) {

    companion object {
        /**
         * INSTANCE and factory both hold the companion object itself, so Java callers can reach
         * create and with through either field.
         */
        @JvmField
        val INSTANCE = this

        @JvmField
        val factory = this

        @JvmStatic
        fun create(context: Context): DialogBuilder = DialogBuilder(context)

        @JvmStatic
        fun with(context: Context): DialogBuilder = DialogBuilder(context)
    }

    object Builder {
        @JvmStatic
        fun create(context: Context): DialogBuilder = DialogBuilder(context)
    }

    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var positiveText: CharSequence? = null
    private var positiveListener: View.OnClickListener? = null
    private var negativeText: CharSequence? = null
    private var negativeListener: View.OnClickListener? = null
    private var cancelable = true
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var dialog: AlertDialog? = null

    fun setTitle(title: CharSequence?): DialogBuilder = apply { this.title = title }

    fun title(title: CharSequence?): DialogBuilder = setTitle(title)

    fun setMessage(message: CharSequence?): DialogBuilder = apply { this.message = message }

    fun message(message: CharSequence?): DialogBuilder = setMessage(message)

    fun setMessageRes(messageRes: Int): DialogBuilder = setMessage(context.getString(messageRes))

    fun setPositiveButton(text: CharSequence?, listener: View.OnClickListener?): DialogBuilder = apply {
        positiveText = text
        positiveListener = listener
    }

    fun positiveButton(text: CharSequence?, listener: View.OnClickListener?): DialogBuilder =
        setPositiveButton(text, listener)

    fun setConfirm(text: CharSequence?, listener: View.OnClickListener?): DialogBuilder =
        setPositiveButton(text, listener)

    fun setNegativeButton(text: CharSequence?, listener: View.OnClickListener?): DialogBuilder = apply {
        negativeText = text
        negativeListener = listener
    }

    fun negativeButton(text: CharSequence?, listener: View.OnClickListener?): DialogBuilder =
        setNegativeButton(text, listener)

    fun setCancel(text: CharSequence?, listener: View.OnClickListener?): DialogBuilder =
        setNegativeButton(text, listener)

    fun setCancelable(cancelable: Boolean): DialogBuilder = apply {
        this.cancelable = cancelable
        // Unlike the other setters, this also updates a dialog that has already been built.
        dialog?.setCancelable(cancelable)
    }

    fun cancelable(cancelable: Boolean): DialogBuilder = setCancelable(cancelable)

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): DialogBuilder =
        apply { dismissListener = listener }

    /** Shows the dialog, building it on the first call. */
    fun show(): DialogBuilder = apply {
        // The dialog is built lazily and cached, so later show calls bring back the same dialog
        // with the settings it was built with.
        val shown = dialog ?: build().also { dialog = it }
        // Skips show when the dialog is already visible, so a repeated call does nothing.
        if (!shown.isShowing) {
            shown.show()
        }
    }

    fun showDialog(): DialogBuilder = show()

    fun dismiss() {
        dialog?.dismiss()
    }

    private fun build(): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
        // Declared before the button lambdas so they can capture it; it is assigned once create
        // returns, which happens before any button can be clicked.
        var created: AlertDialog? = null
        // A button is added only when its text is set; a listener given with null text is never
        // attached.
        if (positiveText != null) {
            // which is the clicked button's id, for example BUTTON_POSITIVE, so getButton hands
            // the listener that button's view.
            builder.setPositiveButton(positiveText) { _, which ->
                positiveListener?.onClick(created?.getButton(which))
            }
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText) { _, which ->
                negativeListener?.onClick(created?.getButton(which))
            }
        }
        // Passed on as stored, so a null listener leaves the dialog with no dismiss callback.
        builder.setOnDismissListener(dismissListener)
        created = builder.create()
        return created
    }
}
