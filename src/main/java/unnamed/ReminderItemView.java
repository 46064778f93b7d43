/*
 * List item of view type 6 for a reminder toggle. bindView fills a row with the text, an icon that
 * is selected when the operator reports open, an optional divider and a phone-verification prompt.
 * Tapping the row asks the operator to turn off or on, and the callback's boolean becomes the
 * icon's selected state. The verify button opens phone verification.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.verifymobile.VerifyMobileActivity;

public class ReminderItemView implements ViewTypeHandler, View.OnClickListener {
    public String text;
    public ImageView icon;

    public View verifyView;
    public ToggleOperatorImpl operator;
    public boolean divideShow;
    public String mobClick;

    public ReminderItemView(@NonNull String text, @NonNull String mobClick, boolean divide, @NonNull ToggleOperator operator) {
        this.text = text;
        // The cast needs a ToggleOperatorImpl; any other ToggleOperator implementation throws
        // ClassCastException here.
        this.operator = (ToggleOperatorImpl) operator;
        this.mobClick = mobClick;
        this.divideShow = divide;
    }

    @Override
    public int type() {
        return 6;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.layout_msg_remind).setOnClickListener(this);
        ((TextView) view.findViewById(butterknife.R.id.text)).setText(text);
        // icon and verifyView stay null until bindView runs, and onClick and both refresh methods
        // depend on them.
        this.icon = view.findViewById(R.id.remind_image);
        boolean opened = operator.isOpen();
        this.icon.setSelected(opened);
        view.findViewById(R.id.divider).setVisibility(divideShow ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.btn_verify_phone).setOnClickListener(this);
        verifyView = view.findViewById(R.id.go_phone_verify);
        // On bind, the prompt depends only on state 2; the refresh methods also hide it once the
        // phone is verified.
        verifyView.setVisibility(operator.getState() == 2 ? View.VISIBLE : View.GONE);
    }

    private void refreshOpened(boolean result) {
        icon.setSelected(result);
        verifyView.setVisibility(operator.getState() == 2 && !UserProfilePrefs.isPhoneVerified() ? View.VISIBLE : View.GONE);
    }

    /**
     * Gives the same result as refreshOpened; only the order of the two updates differs.
     */
    private void refreshClosed(boolean result) {
        verifyView.setVisibility(operator.getState() == 2 && !UserProfilePrefs.isPhoneVerified() ? View.VISIBLE : View.GONE);
        icon.setSelected(result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_msg_remind:
                // Turning off passes refreshOpened and turning on passes refreshClosed.
                if (icon.isSelected()) {
                    // 关闭推送
                    operator.turnOff(this::refreshOpened);
                } else {
                    // 打开推送
                    operator.turnOn(this::refreshClosed);
                }
                break;
            case R.id.btn_verify_phone:
                // Uses request code 1003; the icon's context must be an Activity for the cast to
                // succeed.
                VerifyMobileActivity.launch((Activity) icon.getContext(), UserProfilePrefs.getMobile(), false, 1003);
                break;
        }
    }
}
