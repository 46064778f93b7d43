/*
 * A settings row with an on/off image that toggles a setting through an ISettingChange operator.
 * updateView makes the whole row clickable and sets the image from operator.isOpen(). A tap logs
 * the optional analytics event and asks the operator to change. It passes a method reference that
 * the operator calls back with the resulting selected state.
 */
package com.autonavi.gxdtaojin.function.settings.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.settings.module.ISettingChange;
import com.umeng.analytics.MobclickAgent;

public class CPSettingSwitchItem implements ITypeDefine, View.OnClickListener {
    private String text;
    private String mobClickId;
    private ISettingChange operator;
    private boolean showDivider;
    /**
     * Assigned in updateView. onClick's callbacks write to it, so a click before binding would hit
     * a null field.
     */
    private ImageView remindImage;

    public CPSettingSwitchItem(@NonNull String text, @NonNull String mobClickId, boolean showDivider, @NonNull ISettingChange operator) {
        this.text = text;
        this.operator = operator;
        this.mobClickId = mobClickId;
        this.showDivider = showDivider;
    }


    @Override
    public int type() {
        return SETTING_LIST_SWITCH_ITEM_TYPE;
    }

    /**
     * Both callbacks only copy the reported state onto the image; the image does not change until
     * the operator reports back.
     */
    private void applySelected(boolean selected) {
        remindImage.setSelected(selected);
    }

    private void refreshSelected(boolean selected) {
        remindImage.setSelected(selected);
    }


    @Override
    public void onClick(View v) {
        // The direction comes from operator.isOpen(), not the image. Label "2" marks closing and
        // "1" marks opening. An empty mobClickId sends no event.
        if (operator.isOpen()) {
            if (!mobClickId.isEmpty()) MobclickAgent.onEvent(CPApplication.getmContext(), mobClickId, "2");
            operator.changeToClose(this::applySelected);
        } else {
            if (!mobClickId.isEmpty()) MobclickAgent.onEvent(CPApplication.getmContext(), mobClickId, "1");
            operator.changeToOpen(this::refreshSelected);
        }
    }

    @Override
    public void updateView(View view) {
        view.setOnClickListener(this);
        ((TextView) view.findViewById(R.id.remind_text)).setText(text);
        remindImage = ((ImageView) view.findViewById(R.id.remind_image));
        remindImage.setSelected(operator.isOpen());
        view.findViewById(R.id.divider).setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }
}
