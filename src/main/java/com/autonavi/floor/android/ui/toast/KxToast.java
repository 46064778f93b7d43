/*
 * Shows short or long toast messages through one shared Toast that init builds from the
 * application context, and each show call reuses it by setting new text and duration; init must
 * run before any show call, because otherwise toast is null and setText throws.
 */
package com.autonavi.floor.android.ui.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

public class KxToast {
    private static Toast toast;

    /**
     * Any exception from show is caught and only printed, so a failed display never reaches the
     * caller.
     */
    private static void showToast() {
        try {
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ShowToast")
    public static void init(@NonNull Context context) {
        toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }
    public static void showLong(CharSequence msg) {
        // Null or empty text is ignored and nothing is shown.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        toast.setText(msg);
        toast.setDuration(Toast.LENGTH_LONG);
        showToast();
    }


    public static void showShort(CharSequence msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        toast.setText(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        showToast();
    }


    @Deprecated
    public static void toastCenter(CharSequence content) {
        showShort(content);
    }
}
