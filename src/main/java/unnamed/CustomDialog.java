/*
 * A CPCommonDialog whose button wrappers first close the dialog and then call the caller's
 * listener, which must not be null. Each instance adds itself to a static weak set when it is
 * created; dismissAll walks that set and closes those still showing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A CPCommonDialog that closes itself when a button is pressed, before the listener runs.
 * dismissAll closes every one still open.
 */
public class CustomDialog extends CPCommonDialog {

    /**
     * Weak keys let a dialog that nothing else refers to drop out of the set without being removed
     * by hand.
     */
    private static final Set<CustomDialog> OPEN = Collections.newSetFromMap(new WeakHashMap<CustomDialog, Boolean>());

    public CustomDialog(Context context) {
        super(context);
        OPEN.add(this);
    }

    /** Two buttons: confirm on the right, cancel on the left. */
    public CustomDialog setupConfirm(String title, String message, String confirmText, String cancelText,
            final OnDialogButtonsPressedListener listener) {
        prepareCustomTwoBtnDialog(title, message, confirmText, cancelText, new OnDialogButtonsPressedListener() {
            @Override
            public void onPositiveButtonPressed() {
                // The dialog is already closed when the listener runs, so the listener may open
                // another one.
                dismiss();
                listener.onPositiveButtonPressed();
            }

            @Override
            public void onNegativeButtonPressed() {
                dismiss();
                listener.onNegativeButtonPressed();
            }
        });
        return this;
    }

    /** One button. */
    public CustomDialog setupAlert(String title, String message, String buttonText,
            final OnDialogButtonPressedListener listener) {
        prepareCustomOneBtnDialog(title, message, buttonText, new OnDialogButtonPressedListener() {
            @Override
            public void onPressed() {
                dismiss();
                listener.onPressed();
            }
        });
        return this;
    }

    /** Shows a dialog of a screen. */
    public static void showDialog(Dialog dialog) {
        // Takes any Dialog; only CustomDialog instances are in the set that dismissAll walks.
        dialog.show();
    }

    public static void dismissAll() {
        // A copy is walked because entries of the weak set can vanish or change while dialogs
        // close.
        for (CustomDialog dialog : new ArrayList<>(OPEN)) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
