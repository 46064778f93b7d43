package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Error texts for submitting, shown as toasts on the main thread.
 */
public class ErrorMessages {
    /** Shown when submitting failed for a reason other than lost photos. */
    public static final String SUBMIT_FAILED = "部分任务提交失败，请稍后重试";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static String getErrorMessage(Context context) {
        return SUBMIT_FAILED;
    }

    /** Toasts the message; an empty message or a missing context shows nothing. */
    public static void show(final Context context, final String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        final Context app = context.getApplicationContext();
        MAIN.post(() -> Toast.makeText(app != null ? app : context, message, Toast.LENGTH_SHORT).show());
    }

    public static void showError(Context context, String message) {
        show(context, message);
    }
}
