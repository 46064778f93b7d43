package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Fetches the main map's notice (NoticeApi, type "0") and shows it through NoticeManager on the
 * page's activity, if that is still alive when the answer comes.
 */
public class NoticeRequester {

    private static final NoticeRequester INSTANCE = new NoticeRequester();
    private final NoticeApi noticeApi = new NoticeApi();

    public static NoticeRequester getInstance() {
        return INSTANCE;
    }

    /** city is the city of the last fix, logged with the request; it may be empty. */
    public void requestNotice(String city, Activity activity) {
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        Logger.log("NoticeRequester", "request notice, city=" + city);
        noticeApi.fetchNotice("0", new NoticeApi.SuccessCallback() {
            @Override
            public void onSuccess(NoticeInfo model) {
                NoticeManager.getInstance().show(activityRef.get(), model);
            }
        }, new NoticeApi.FailureCallback() {
            @Override
            public void onFailure(int code, String message) {
                Logger.log("NoticeRequester", "notice failed: " + code + " " + message);
            }
        });
    }
}
