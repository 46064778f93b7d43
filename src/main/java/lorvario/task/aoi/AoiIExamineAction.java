/*
 * Declares the contract for an exam step tied to a module. A caller asks `requestShouldExamine`,
 * and the answer comes back through `IExamineNetCallback`: `onFinished` carries whether an exam is
 * needed and its page URL, and `onDataError` reports bad data. `IExaminePageCaller` opens that
 * page. The remaining methods report a pass to the server and keep or read a local per-module
 * flag.
 */
package lorvario.task.aoi;

import android.app.Activity;

/**
 * 考试流程相关
 *
 *
 */
public interface AoiIExamineAction {
    String EXAMINE_TYPE_INNER_POINT_OLD = "InnerPointGuide";
    String EXAMINE_TYPE_INNER_POINT = "AoiGuide";

    String TAG_EXAMINE = "examine";

    /**
     * 需要考试的话，拿取考试的页面地址
     */
    String getExaminePageUrl(String module);

    /**
     * 请求是否需要考试，以及考试入口等信息
     * @param flag   校验是否可以提交点位
     */
    void requestShouldExamine(String module, String flag, IExamineNetCallback callback);

    /**
     * 查询当前用户是否已经考试通过
     */
    boolean hasExamined(String module);

    /**
     * 保存本地标记
     */
    void saveExamine(String tag, boolean hasExamine);

    /**
     * 上报服务器，考试成功
     */
    void reportExamineSuccess(String module, String extra);

    IExaminePageCaller getExaminePageCaller();

    /**
     * These values are distinct, so a result handler can tell the launch (100) apart from a normal
     * return (200) and a back return (201).
     */
    int REQUEST_CODE_H5 = 100; // 拉起 H5 的 requestCode
    int RESULT_CODE_H5 = 200; // 拉起 H5 的 resultCode
    int RESULT_CODE_H5_BACK = 201;

    interface IExamineNetCallback {
        void onFinished(boolean needExamine, String examineUrl);

        void onDataError(String extra);
    }

    interface IExaminePageCaller {
        /**
         * 跳转系统考试页面
         */
        void goToExaminePage(Activity activity, String tag, String url);
    }
}
