/*
 * Serves guide actions for the AoiGuide and InnerPointGuide types through a lazily created
 * singleton. It builds cache-busting page URLs and opens them in H5WebViewActivity. It keeps the
 * examined flag only for AoiGuide, in ExamineStorage. It hands cancel and status requests to a
 * PoiExamineRepository and relays the fetched status to an optional ExamineCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.view.H5WebViewActivity;

public class ExamineGuideImpl implements GuideAction {

    /**
     * Being volatile lets the double-checked locking in getInstance publish a fully built instance
     * to other threads.
     */
    public volatile static GuideAction instance;

    public PoiExamineRepository service = new PoiExamineRepository();

    public static GuideAction getInstance(){
        if(instance == null){
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (ExamineGuideImpl.class){
                if(instance == null){
                    instance = new ExamineGuideImpl();
                }
            }
        }

        return instance;
    }

    @Override
    public String getGuideUrl(String guideType) {

        String url = null;
        // 随机参数避免页面缓存
        if("AoiGuide".equals(guideType)){
            // Both guide types get the same page, and the random n value changes on every call so
            // a cached page is not reused. Any other type yields null.
            url = UrlConfig.innerYardIndexUrl + "&n=" + Math.random();
        }
        else if("InnerPointGuide".equals(guideType)){
            url = UrlConfig.innerYardIndexUrl + "&n=" + Math.random();
        }

        return url;
    }

    @Override
    public OpenPageAction getOpenPageAction() {
        // The lambda forwards OpenPageAction's three arguments unchanged to openWebView.
        return (Activity activity,String url,String taskId) -> openWebView(activity,url,taskId);
    }

    public static void openWebView(Activity activity, String url,String taskId) {

        // A null activity or an empty url returns without opening anything.
        if(activity == null){
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(activity, H5WebViewActivity.class);
            intent.putExtra("key_url", url);
            intent.putExtra("TASK_ID", taskId);
            // Request code 100 identifies this page's result in the activity's onActivityResult.
            activity.startActivityForResult(intent,100);
        }
    }

    @Override
    public boolean isExamined(String guideType) {
        if("AoiGuide".equals(guideType)){
            // Only AoiGuide has a persisted flag; every other type reports false, and setExamined
            // ignores those types too.
            return ExamineStorage.isExamined(CPApplication.getmContext());
        }

        return false;
    }

    @Override
    public void setExamined(String guideType, boolean examined) {
        if("AoiGuide".equals(guideType)){
            ExamineStorage.setExamined(CPApplication.getmContext(),examined);
        }
    }

    @Override
    public void cancelExamine(String guideType,String taskId) {
        service.postExamineResult(guideType,taskId);
    }

    @Override
    public void requestShouldExamine(String guideType, String taskId, ExamineCallback callback) {

        Logger6.log("examine", "requestShouldExamine: " + guideType);
        // guideType is passed last, after the callback. A null result or null data is reported the
        // same way as a failure.
        service.fetchRoadDetail(taskId, new PoiExamineRepository.Callback2<DataResult<ExamineStatus>>() {
            @Override
            public void onSuccess(DataResult<ExamineStatus> result) {
                if (result == null || result.getData() == null) {
                    if (callback != null) {
                        callback.onError("数据异常");
                    }
                } else {
                    ExamineStatus newbieExamineStatus = result.getData();
                    Logger6.log("examine", "requestShouldExamine  Status = " + newbieExamineStatus.getStatus());
                    if (callback != null) {
                        callback.onSuccess(newbieExamineStatus.getStatus(), newbieExamineStatus.getMessage());
                    }
                }
            }

            @Override
            public void onError(String message) {
                // Both failure paths give the caller the same fixed message and drop the
                // repository's message.
                Logger6.log("ExamineAction", "rquestNewbieExamine failed ");
                if (callback != null) {
                    callback.onError("数据异常");
                }
            }
        },guideType);
    }


}
