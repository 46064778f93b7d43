package com.autonavi.gxdtaojin.function.mygold;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.model.CPUncheckedTaskListModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;

/**
 * 待审核列表
 */
public class AuditScreen extends GoldRecordScreen {

    /**
     * Makes the tip line visible and sets the under-audit text on it.
     */
    public AuditScreen(Activity act) {
        super(act);
        TextView goldTips = (TextView) view.findViewById(R.id.tv_gold_tips);
        goldTips.setVisibility(View.VISIBLE);
        goldTips.setText(R.string.tips_record_auditing);
    }

    @Override
    public ModelManagerBase.ReqInfoTaskBase getReqInfoTaskBase(int nType) {
        // 8009 must match getModelType(), so the request and the model lookup refer to the same
        // manager. Task type "1" is the list query value.
        return new CPUncheckedTaskListModelManager.TaskListReqInfoTask(8009,
                nType, 20, -1L, mBaseHandler, this.getId());
    }

    @Override
    public int getModelType() {
        return 8009;
    }

    @Override
    public String getTaskType() {
        return "1";
    }
}
