/*
 * Each public method either returns on null or empty text or builds a Toast with Toast.makeText
 * inside a runnable posted to the main looper's handler. Because the toast is posted, callers on
 * any thread return before it appears. Short-text methods funnel through show(CharSequence) and
 * long ones through showLong, and both end in toast. The context overload builds its own text and
 * posts directly.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows toasts with the application context from any thread; the show* names differ only in duration.
 */
public final class ToastUtils {
    /**
     * One handler bound to the main looper, created at class load; posting through it makes every
     * Toast get built and shown on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    private static void toast(CharSequence text, int duration) {
        // Empty text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The lambda captures text and duration, so the CharSequence is read when the runnable
        // runs, not at call time.
        MAIN.post(() -> Toast.makeText(AppContext.application, text, duration).show());
    }

    public static void show(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    /** Shows the message in the given context, under the title when there is one. */
    public static void show(Context context, CharSequence message, int duration, String title) {
        // Title "Saved" with message "2 photos" gives "Saved\n2 photos"; a null or empty title
        // gives the message alone, and an empty result shows nothing.
        CharSequence text = TextUtils.isEmpty(title) ? message : title + "\n" + message;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        MAIN.post(() -> Toast.makeText(context, text, duration).show());
    }

    public static void showRes(int resId) {
        show(AppContext.application.getString(resId));
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showTextToast(CharSequence text) {
        show(text);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showTip(CharSequence text) {
        show(text);
    }

    public static void showHint(CharSequence text) {
        show(text);
    }

    public static void showInfo(CharSequence text) {
        show(text);
    }

    public static void showWarning(CharSequence text) {
        show(text);
    }

    public static void showError(CharSequence text) {
        show(text);
    }

    public static void showErrorToast(CharSequence text) {
        show(text);
    }

    public static void d(CharSequence text) {
        show(text);
    }

    public static void showLong(CharSequence text) {
        toast(text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(CharSequence text) {
        showLong(text);
    }

    public static void showToastLong(CharSequence text) {
        showLong(text);
    }
}
