/*
 * Shows the list of gold records that are still waiting for audit, reusing the paged list
 * behaviour of GoldRecordListScreen and supplying the request, model type and task type it needs.
 */
package com.autonavi.gxdtaojin.function.mygold;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.model.CPUncheckedTaskListModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;

/**
 * 待审核列表
 */
public class AuditScreen extends GoldRecordListScreen {

    public AuditScreen(Activity act) {
        super(act);
        // contentView is read straight after super(act), so the superclass constructor must
        // already have inflated it; this screen alone turns the tip line on and gives it the
        // auditing notice.
        TextView goldTips = (TextView) contentView.findViewById(R.id.tv_gold_tips);
        goldTips.setVisibility(View.VISIBLE);
        goldTips.setText(R.string.tips_record_auditing);
    }

    @Override
    public ModelManagerBase.ReqInfoTaskBase createRequest(int nType) {
        // 8009 must match getRequestType(), so the request and the model lookup refer to the same
        // manager. Task type "1" is the list query value.
        return new CPUncheckedTaskListModelManager.TaskListReqInfoTask(CPModelTypeDefine.AUTONAVI_UNCHECKED_MODEL,
                nType, 20, -1L, handler, nextRequestId());
    }

    @Override
    public int getRequestType() {
        return CPModelTypeDefine.AUTONAVI_UNCHECKED_MODEL;
    }

    @Override
    public String getTaskType() {
        return "1";
    }
}
