/*
 * Static forwarders: both methods pass the text to ToastUtils.show and so show a short toast.
 */
package unnamed;

import android.app.Activity;

/**
 * Short toasts; see ToastUtils.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(String text) {
        ToastUtils.show(text);
    }

    public static void showToast(Activity activity, String text) {
        ToastUtils.show(text);
    }
}
