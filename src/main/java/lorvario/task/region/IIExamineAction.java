package lorvario.task.region;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 答题考试抽象
 */
public interface IIExamineAction {


    /**
     * 考试标识
     */
    String TAG_EXAMINE = "examine";

    /**
     * 内点考试类型
     */
    String EXAMINE_TYPE_INNER_POINT = "AoiGuide";
    
    /**
     * Second type string for the inner-point exam, separate from EXAMINE_TYPE_INNER_POINT.
     */
    String EXAMINE_TYPE_INNER_POINT_OLD = "InnerPointGuide";

    /**
     * 启动答题H5的request code
     */
    int REQUEST_CODE_H5 = 100;

    /**
     * 答题成功
     */
    int RESULT_CODE_H5 = 200;

    /**
     * 答题返回
     */
    int RESULT_CODE_H5_BACK = 201;

    /**
     * onFinished reports whether the exam can be passed along with its data id, and onDataError
     * carries the failure text.
     */
    interface IExamineNetCallback {
        void onFinished(boolean canPass, String dataId);

        void onDataError(String errorInfo);
    }

    interface IExaminePageCaller {
        /**
         * The given activity receives the page result, to be matched against REQUEST_CODE_H5 and
         * RESULT_CODE_H5 or RESULT_CODE_H5_BACK.
         */
        void goToExaminePage(@NonNull Activity activityToStartResult, @NonNull String dataId, @NonNull String examineType);
    }

    /**
     * 根据考试类型，判断是否已经通过考试
     * @param examineType 考试类型
     * @return 是否已通过
     */
    boolean hasExamined(@NonNull String examineType);

    /**
     * 保存考试是否通过
     *
     * @param examineType 考试类型
     * @param passed      是否通过
     */
    void saveExamine(@NonNull String examineType, boolean passed);

    /**
     * 构建考试页面的url
     * @param examineType 考试类型
     * @return  考试页面的url
     */
    String getExaminePageUrl(@NonNull String examineType);

    /**
     * 获取考试页面的调用方
     */
    IExaminePageCaller getExaminePageCaller();


    /**
     * 上报考试结果
     * @param examineType   考试类型
     * @param examineDataId 考试结果id
     */
    void reportExamineSuccess(@NonNull String examineType, @NonNull String examineDataId);

    /**
     * 请求是否需要考试
     *
     * @param examineType  考试类型
     * @param examiningMsg 考试提示信息
     * @param callback     请求结果回调
     */
    void requestShouldExamine(@NonNull String examineType, @Nullable String examiningMsg, @NonNull IExamineNetCallback callback);
}
