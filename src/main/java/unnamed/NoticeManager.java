package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

/**
 * The main map's notice: the messages of a fetched notice shown in one dialog, at most one at a
 * time.
 */
public class NoticeManager {

    private static final NoticeManager INSTANCE = new NoticeManager();
    private AlertDialog dialog;

    public static NoticeManager getInstance() {
        return INSTANCE;
    }

    /** Shows the notice's messages; does nothing for a notice without text or a finished activity. */
    public void show(Activity activity, NoticeInfo notice) {
        if (activity == null || activity.isFinishing() || notice == null || notice.messageList == null || isShowing()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (NoticeInfo.MessageItem item : notice.messageList) {
            if (item != null && !TextUtils.isEmpty(item.content)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(item.content);
            }
        }
        if (text.length() == 0) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle("公告")
                .setMessage(text.toString())
                .setPositiveButton("知道了", null)
                .create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void release() {
        if (isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
