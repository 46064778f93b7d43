package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.myprofile.CPMyProfileTaskActivity;

/**
 * Title-bar right button of the task centre: reloads the task list, or says there is no network.
 */
public class TaskRightListener implements View.OnClickListener {

    private final CPMyProfileTaskActivity activity;

    public TaskRightListener(CPMyProfileTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CPMyProfileTaskActivity.hasNetwork(activity)) {
            CPMyProfileTaskActivity.refreshTaskList(activity);
        } else {
            CPMyProfileTaskActivity.toastFrom(activity,
                    CPMyProfileTaskActivity.contextOf(activity).getString(R.string.poi_no_netwrok));
        }
    }
}
