/*
 * Modal notice dialog with a message, a "don't remind" checkbox and two buttons. The public text
 * fields and click listeners are read only once, in initViews during onCreate, so callers must set
 * them before the dialog is first shown. The checkbox state is copied into remindChecked, which
 * callers can read when a button is pressed.
 */
package com.autonavi.gxdtaojin.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.umeng.analytics.MobclickAgent;

public class GTEditTaskNoticeDialog extends Dialog {

    private TextView noticeTextView;
    private CheckBox remindCheckBox;
    private TextView checkBoxTextView;
    private LinearLayout checkBoxLayout;
    /**
     * Read into the views only in onCreate; changes after the first show do not reach the screen.
     */
    public String mNoticeText;
    public String mCheckBoxText = "今日不再提醒";
    public View.OnClickListener leftButtonClickListener;
    public View.OnClickListener rightButtonClickListener;
    /**
     * Tracks the checkbox through its change listener and starts false on every new instance.
     */
    public boolean remindChecked = false;

    public GTEditTaskNoticeDialog(Context context) {
        super(context, R.style.updateVcodeDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.edittask_notice_layout);
        this.setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        noticeTextView = (TextView) findViewById(R.id.edittask_notice_textview);
        noticeTextView.setText(mNoticeText);

        remindCheckBox = (CheckBox) findViewById(R.id.edittask_notice_checkbox);

        checkBoxTextView = (TextView) findViewById(R.id.edittask_notice_checkbox_textview);
        checkBoxTextView.setText(mCheckBoxText);

        checkBoxLayout = (LinearLayout) findViewById(R.id.edittask_notice_checkbox_layout);
        // Tapping anywhere on the row flips the checkbox, and that fires the change listener
        // below, so remindChecked stays in step either way.
        checkBoxLayout.setClickable(true);
        checkBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindCheckBox.setChecked(!remindCheckBox.isChecked());
            }
        });

        remindCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                remindChecked = isChecked;
                // The analytics event is sent only when the box becomes checked, not when it is
                // cleared.
                if (isChecked) {
                    MobclickAgent.onEvent(CPApplication.getmContext(), "TJ40_MINING_EDITTASKNOTICE_NOMORENOTICE_CLICK");
                }
            }
        });

        Button nextButton = (Button) findViewById(R.id.edittask_notice_right_button);
        nextButton.setText(R.string.edittask_notice_rightbtn_text);
        // A null listener leaves the button with no click action, and the dialog does not dismiss
        // itself.
        nextButton.setOnClickListener(rightButtonClickListener);
        nextButton.setSelected(true);

        Button confirmButton = (Button) findViewById(R.id.edittask_notice_left_button);
        confirmButton.setText(R.string.reward_ok);
        confirmButton.setOnClickListener(leftButtonClickListener);
    }

}
