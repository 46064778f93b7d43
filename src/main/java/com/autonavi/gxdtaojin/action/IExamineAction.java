/*
 * Contract for a type-keyed guide examination: callers ask remotely whether a guide type such as
 * newbie, inner point or inner road must be examined, get the answer through a callback, open the
 * examine page through a caller, and record completion locally and remotely.
 */
package com.autonavi.gxdtaojin.action;

import android.app.Activity;

public interface IExamineAction {
    String TAG_EXAMINE = "examine";
    String EXAMINE_TYPE_NEWBIE = "NewbieGuide";
    String EXAMINE_TYPE_INNER_POINT = "InnerPointGuide";
    String EXAMINE_TYPE_INNER_ROAD = "InnerRoadGuide";

    int REQUEST_CODE_H5 = 100;
    int RESULT_CODE_H5 = 200;
    int RESULT_CODE_H5_BACK = 201;

    void requestShouldExamine(String examineType, IExamineNetCallback iExamineNetCallback);

    void reportExamineSuccess(String examineType);

    String getExaminePageUrl(String examineType);

    IExaminePageCaller getExaminePageCaller();

    boolean hasExamined(String examineType);

    void saveExamine(String examineType, boolean hasExamined);

    /**
     * Delivers either an error message or a yes/no on whether examination is needed.
     */
    interface IExamineNetCallback {

        void onDataError(String errorMsg);

        void onFinished(boolean isShouldExamine);

    }

    interface IExaminePageCaller {

        void goToExaminePage(Activity activity, String pageUrl);

    }
}
