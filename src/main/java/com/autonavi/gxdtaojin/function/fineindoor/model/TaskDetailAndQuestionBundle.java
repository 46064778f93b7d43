/*
 * Groups a question configuration, a task's detail and the shop being worked so they travel
 * together as one object; it does no work of its own.
 */
package com.autonavi.gxdtaojin.function.fineindoor.model;

import com.autonavi.gxdtaojin.function.fineindoor.logic.FineIndoorDetailResponse;
import com.autonavi.gxdtaojin.function.fineindoor.logic.QuestionConfigResponse;

public class TaskDetailAndQuestionBundle {

    public QuestionConfigResponse.QuestionConfig questionConfig;

    public FineIndoorDetailResponse.DetailInfo taskDetailInfo;

    public FineIndoorDetailResponse.ShopInfo workingShopInfo;
}
