/*
 * Decides whether a review guide is shown, records when it has been reviewed, and opens its web
 * page, all keyed by a showFrom string. Only "NewbieGuide", "InnerRoadGuide" and "InnerPointGuide"
 * are recognised; any other key reads false, writes nothing and has no URL. Seen flags live in
 * ExamineStorage under the application context. The server check goes through
 * PoiExamineRepository. The opener handed to callers resolves the URL and launches
 * H5WebViewActivity for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.view.H5WebViewActivity;
import com.autonavi.gxdtaojin.application.Urls;

public class ExamineGuideManager implements ExamineGuide {
    /**
     * Volatile, so the double-checked locking in getInstance() never hands out a partly built
     * instance.
     */
    public static volatile ExamineGuide instance;
    public PoiExamineRepository examineService = new PoiExamineRepository();

    public static ExamineGuide getInstance() {
        if (instance == null) {
            synchronized (ExamineGuideManager.class) {
                if (instance == null) {
                    instance = new ExamineGuideManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void clearExamine(String showFrom) {
        // Posts an empty result string for this showFrom, which resets its review state on the
        // server side.
        examineService.postExamineResult(showFrom, "");
    }

    /**
     * 进入页面前判定是否需要审核通行证
     */
    @Override
    public void requestShouldExamine(String showFrom, ExamineCallback callback) {
        Logger3.log("examine", "requestShouldExamine: " + showFrom);
        // The first argument is always empty and showFrom goes last; both callbacks fire on
        // whatever thread the repository uses.
        examineService.fetchRoadDetail("", new PoiExamineRepository.Callback2<DataResult<ExamineStatus>>() {
            @Override
            public void onSuccess(DataResult<ExamineStatus> result) {
                // A missing result or missing data counts as failure, so the callback always gets
                // exactly one of onResult or onFailed.
                if (result != null && result.getData() != null) {
                    ExamineStatus status = result.getData();
                    Logger3.log("examine", "requestShouldExamine  Status = " + status.getStatus());
                    if (callback != null) callback.onResult(status.getStatus());
                } else {
                    if (callback != null) callback.onFailed("数据异常");
                }
            }

            @Override
            public void onError(String errMsg) {
                // The network error text is dropped; the caller sees the same generic message as
                // for bad data.
                Logger3.log("ExamineAction", "rquestNewbieExamine failed ");
                if (callback != null) callback.onFailed("数据异常");
            }
        }, showFrom);
    }

    @Override
    public boolean shouldShowGuide(String showFrom) {
        if ("InnerPointGuide".equals(showFrom))
            return ExamineStorage.getInnerPointGuideState(CPApplication.getmContext());
        if ("InnerRoadGuide".equals(showFrom))
            return ExamineStorage.getInnerRoadGuideState(CPApplication.getmContext());
        if ("NewbieGuide".equals(showFrom))
            return ExamineStorage.getNewbieGuideState(CPApplication.getmContext());
        // Unknown keys never show a guide.
        return false;
    }

    @Override
    public void setGuideExamined(String showFrom, boolean state) {
        // Unknown keys are silently ignored, so a misspelt showFrom neither saves nor fails.
        if ("InnerPointGuide".equals(showFrom))
            ExamineStorage.setInnerPointGuideState(CPApplication.getmContext(), state);
        else if ("InnerRoadGuide".equals(showFrom))
            ExamineStorage.setInnerRoadGuideState(CPApplication.getmContext(), state);
        else if ("NewbieGuide".equals(showFrom))
            ExamineStorage.setNewbieGuideState(CPApplication.getmContext(), state);
    }

    @Override
    public String getGuideUrl(String showFrom) {

        // The newbie URL is returned unchanged, with no random suffix.
        if ("NewbieGuide".equals(showFrom)) {
            return Urls.URL_GETTASK_NEWBIE_EXAMINE;
        }

        if ("InnerRoadGuide".equals(showFrom)) {
            // Appends a fresh random number, so each call yields a distinct URL, for example
            // "…&n=0.4172…".
            return Urls.URL_GETTASK_INNER_ROAD_EXAMINE + "&n=" + Math.random();
        }

        if ("InnerPointGuide".equals(showFrom)) {
            return Urls.URL_GETTASK_INNER_POINT_EXAMINE + "&n=" + Math.random();
        }

        // A null URL makes openGuideWebPage skip launching anything.
        return null;
    }

    @Override
    public GuideOpener getGuideOpener() {
        // Each call returns a new lambda that simply delegates to openGuideWebPage, so it needs no
        // state of its own.
        return (activity, showFrom) -> {
            openGuideWebPage(activity, showFrom);
        };
    }

    private void openGuideWebPage(Activity activity, String showFrom) {
        // With no activity there is nothing to start from; an unknown key gives a null URL and is
        // skipped by the isEmpty check.
        if (activity == null) return;
        String url = getGuideUrl(showFrom);
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(activity, H5WebViewActivity.class);
            intent.putExtra("key_url", url);
            // Request code 100 is how the calling activity's onActivityResult recognises the
            // return from the guide page.
            activity.startActivityForResult(intent, 100);
        }
    }

}
