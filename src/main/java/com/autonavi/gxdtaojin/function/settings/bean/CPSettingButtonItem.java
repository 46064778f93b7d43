/*
 * A settings-list row whose click target is an inner button, not the row itself. Binding sets the
 * button text and the divider. A button press runs the operator's action, then logs the analytics
 * id when it is non-empty.
 */
package com.autonavi.gxdtaojin.function.settings.bean;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.settings.module.IOnSettingClick;
import com.umeng.analytics.MobclickAgent;

public class CPSettingButtonItem implements ITypeDefine, View.OnClickListener {
    private String text;
    private String mobClickId;
    private IOnSettingClick operator;
    private boolean showDivider;

    public CPSettingButtonItem(@NonNull String text, @NonNull String mobClickId, boolean showDivider, @NonNull IOnSettingClick operator) {
        this.text = text;
        this.mobClickId = mobClickId;
        this.operator = operator;
        this.showDivider = showDivider;
    }


    @Override
    public int type() {
        return SETTING_LIST_BUTTON_TYPE;
    }

    @Override
    public void onClick(View v) {
        operator.onButtonItemClick();
        if (!mobClickId.isEmpty()) {
            MobclickAgent.onEvent(CPApplication.getmContext(), mobClickId);
        }
    }

    @Override
    public void updateView(View view) {
        // Clears any listener the row view already carries, so a tap outside the button does
        // nothing and only the button calls onClick.
        view.setOnClickListener(null);
        Button button = (Button) view.findViewById(R.id.btn);
        button.setText(text);
        button.setOnClickListener(this);
        view.findViewById(R.id.divider).setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }
}
