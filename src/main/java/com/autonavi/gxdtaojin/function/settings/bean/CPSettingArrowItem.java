/*
 * A settings-list row that binds a label and a divider into a given row view and makes the whole
 * row clickable. A click runs the operator's action, then sends a Umeng event when the analytics
 * id is non-empty.
 */
package com.autonavi.gxdtaojin.function.settings.bean;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.settings.module.IOnSettingClick;
import com.umeng.analytics.MobclickAgent;

public class CPSettingArrowItem implements ITypeDefine, View.OnClickListener {
    private String text;
    private String mobClickId;
    private IOnSettingClick operator;
    private boolean showDivider;

    public CPSettingArrowItem(@NonNull String text, @NonNull String mobClickId, boolean showDivider, @NonNull IOnSettingClick operator) {
        this.text = text;
        this.mobClickId = mobClickId;
        this.operator = operator;
        this.showDivider = showDivider;
    }


    @Override
    public int type() {
        return SETTING_LIST_ARROW_TYPE;
    }

    @Override
    public void onClick(View v) {
        // The operator runs before the analytics event, so an exception thrown here skips the
        // event.
        operator.onButtonItemClick();
        if (!mobClickId.isEmpty()) {
            MobclickAgent.onEvent(CPApplication.getmContext(), mobClickId);
        }
    }

    @Override
    public void updateView(View view) {
        view.setOnClickListener(this);
        ((TextView) view.findViewById(R.id.text)).setText(text);
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        view.findViewById(R.id.divider).setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }
}
