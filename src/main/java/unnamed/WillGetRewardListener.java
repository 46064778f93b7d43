package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.myprofile.CPMyProfileTaskActivity;

/**
 * Click on a task whose reward is not yet claimable (status 5): tells the user so.
 */
public class WillGetRewardListener implements View.OnClickListener {

    private final CPMyProfileTaskActivity.TaskAdapter adapter;

    public WillGetRewardListener(CPMyProfileTaskActivity.TaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        CPMyProfileTaskActivity.messageFrom((CPMyProfileTaskActivity) v.getContext(), "奖励即将可领，请稍后再来领取");
    }
}
