/*
 * A settings row that toggles the edit-task message reminder through an
 * EditTaskMessageRemindOperator and shows a phone-verify prompt beside it. updateView binds the
 * row, keeps the image and prompt views in fields, and sets both from the operator. A tap on the
 * row asks the operator to open or close, and the operator's result callback then updates the
 * image and the prompt. A tap on the verify button starts VerifyMobileActivity with a request
 * code.
 */
package com.autonavi.gxdtaojin.function.settings.bean;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.settings.module.EditTaskMessageRemindOperator;
import com.autonavi.gxdtaojin.function.settings.module.ISettingChange;
import com.autonavi.gxdtaojin.function.verifymobile.VerifyMobileActivity;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;
import com.umeng.analytics.MobclickAgent;

public class CPSettingMsgRemindItem implements ITypeDefine, View.OnClickListener {
    private String text;
    private String mobClickId;
    private EditTaskMessageRemindOperator remindOperator;
    private boolean showDivider;
    /**
     * Set in updateView, so onClick and the callbacks need updateView to have run first; after a
     * rebind they refer to the latest view.
     */
    private ImageView remindImage;
    private View goPhoneVerifyView;

    public CPSettingMsgRemindItem(@NonNull String text, @NonNull String mobClickId, boolean showDivider, @NonNull ISettingChange operator) {
        this.text = text;
        // The operator must be an EditTaskMessageRemindOperator, though the parameter type and the
        // factory's check accept any ISettingChange; any other type makes this cast throw
        // ClassCastException.
        this.remindOperator = (EditTaskMessageRemindOperator) operator;
        this.mobClickId = mobClickId;
        this.showDivider = showDivider;
    }


    @Override
    public int type() {
        return SETTING_LIST_MSG_REMIND;
    }


    /**
     * Change callback for closing. The image takes the reported state, while the prompt follows
     * the operator's own openState() and the stored phone check, not the argument.
     */
    private void applyState(boolean openState) {
        remindImage.setSelected(openState);
        goPhoneVerifyView.setVisibility(remindOperator.openState() == 2 && !UserInfoPrefHelper.hasPhoneNumChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Gives the same result as applyState with the two steps swapped; it is used as the callback
     * for opening.
     */
    private void refreshState(boolean openState) {
        goPhoneVerifyView.setVisibility(remindOperator.openState() == 2 && !UserInfoPrefHelper.hasPhoneNumChecked() ? View.VISIBLE : View.GONE);
        remindImage.setSelected(openState);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_msg_remind:
                // The toggle direction comes from the image's selected state, not from the
                // operator. Event label "2" marks closing and "1" marks opening. An empty
                // mobClickId sends no event.
                if (remindImage.isSelected()) {
                    if (!mobClickId.isEmpty()) MobclickAgent.onEvent(CPApplication.getmContext(), mobClickId, "2");
                    remindOperator.changeToClose(this::applyState);
                } else {
                    if (!mobClickId.isEmpty()) MobclickAgent.onEvent(CPApplication.getmContext(), mobClickId, "1");
                    remindOperator.changeToOpen(this::refreshState);
                }
                break;
            case R.id.btn_verify_phone:
                // Needs the row view's context to be an Activity for this cast; the phone number
                // comes from the stored user info.
                VerifyMobileActivity.launch((Activity) remindImage.getContext(), UserInfoPrefHelper.getMobileNum(), false, 1003);
                break;
        }
    }

    @Override
    public void updateView(View view) {
        view.findViewById(R.id.layout_msg_remind).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.text)).setText(text);
        remindImage = ((ImageView) view.findViewById(R.id.remind_image));
        remindImage.setSelected(remindOperator.isOpen());
        goPhoneVerifyView = view.findViewById(R.id.go_phone_verify);
        view.findViewById(R.id.divider).setVisibility(showDivider ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.btn_verify_phone).setOnClickListener(this);
        // On bind, visibility follows the same rule as the change callbacks and hides the
        // prompt once the phone number is checked.
        goPhoneVerifyView.setVisibility(remindOperator.openState() == 2 && !UserInfoPrefHelper.hasPhoneNumChecked() ? View.VISIBLE : View.GONE);
    }
}
