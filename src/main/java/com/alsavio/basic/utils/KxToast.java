/*
 * Shows short or long toasts from any thread using the application context, keeping at most one on
 * screen. Every public entry funnels into showToastOnMainThread, which drops null or empty text
 * and moves to the main looper when needed; showToast then cancels the stored toast before showing
 * and storing the new one.
 */
package com.alsavio.basic.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.alsavio.basic.App;

public class KxToast {
    /**
     * Read and written only on the main thread, since showToast is reached only through
     * showToastOnMainThread.
     */
    private static Toast toast;

    private static void showToast(CharSequence msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        cancelToast();
        toast = Toast.makeText(App.getAppContext(), msg, duration);
        toast.show();
    }

    private static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    private static void showToastOnMainThread(final CharSequence msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(msg, duration);
        } else {
            // Posts to the main looper's queue, so toasts requested from worker threads appear
            // later, in posting order.
            new Handler(Looper.getMainLooper()).post(() -> showToast(msg, duration));
        }
    }

    public static void show(@StringRes int resId) {
        show(App.getAppContext().getResources().getText(resId));
    }

    public static void showLong(CharSequence msg) {
        showToastOnMainThread(msg, Toast.LENGTH_LONG);
    }

    public static void showShort(CharSequence msg) {
        showToastOnMainThread(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 以短时 Toast 显示 content
     *
     * @deprecated 直接使用 {@link #showShort(CharSequence)}
     */
    @Deprecated
    public static void toastCenter(CharSequence content) {
        showShort(content);
    }

    public static void show(@Nullable CharSequence msg) {
        showShort(msg);
    }

}
