package lorvario.task.community;

import android.app.Activity;

/**
 * Registered through CommunityModule.setExamineAction. The examineType arguments take the
 * EXAMINE_TYPE_* strings declared below.
 */
public interface IExamineAction {
    /**
     * 用作请求code和在result里判断返回结果
     */
    int REQUEST_CODE_H5 = 100;
    /**
     * Result codes checked against REQUEST_CODE_H5. Each of the two outcomes needs its own value
     * so the caller can tell a result from a back press.
     */
    int RESULT_CODE_H5 = 200;
    int RESULT_CODE_H5_BACK = 201;
    /**
     * 考试页tag
     */
    String TAG_EXAMINE = "examine";
    /**
     * 院内点考试
     */
    String EXAMINE_TYPE_INNER_POINT = "InnerPointGuide";
    /**
     * 院内路考试
     */
    String EXAMINE_TYPE_INNER_ROAD = "InnerRoadGuide";
    /**
     * 新手考试
     */
    String EXAMINE_TYPE_NEWBIE = "NewbieGuide";

    /**
     * 判断是否需要考试  -->  请求网络是否要考试，
     *
     * @param examineType 考试类型：院内点考试，院内路考试，新手考试
     * @param callback    异步调用，需要等待网络返回结果才能做进一步反应
     */
    void requestShouldExamine(String examineType, IExamineNetCallback callback);

    /**
     * 判断是否已考试
     *
     * @param examineType 考试类型：院内点考试，院内路考试，新手考试
     */
    boolean hasExamined(String examineType);

    /**
     * 保存已考试  --> 所以需要有保存是否考试的能力
     *
     * @param examineType 考试类型：院内点考试，院内路考试，新手考试
     * @param hasExamine  是否考试
     */
    void saveExamine(String examineType, boolean hasExamine);

    /**
     * 上报考试成功
     *
     * @param examineType 考试类型：院内点考试，院内路考试，新手考试
     */
    void reportExamineSuccess(String examineType);

    /**
     * 考试相关网络请求回调
     */
    interface IExamineNetCallback {
        /**
         * 请求得到的考试结果
         *
         * @param shouldExamine 是否需要考试
         */
        void onFinished(boolean shouldExamine);

        /**
         * 网络请求成功，但数据有问题
         *
         * @param errMsg 错误信息
         */
        void onDataError(String errMsg);
    }

    /**
     * 前往考试页
     */
    IExaminePageCaller getExaminePageCaller();

    /**
     * 获取考试页地址
     */
    String getExaminePageUrl(String examineType);

    /**
     * 前往考试
     */
    interface IExaminePageCaller {
        /**
         * 前往考试
         *
         * @param examinePageUrl 考试页 url
         */
        void goToExaminePage(Activity context, String examinePageUrl);
    }
}
