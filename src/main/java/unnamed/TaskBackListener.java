package unnamed;

import com.autonavi.gxdtaojin.function.myprofile.CPMyProfileTaskActivity;

/**
 * Title-bar back of the task centre: closes the screen.
 */
public class TaskBackListener implements TitleBarHelper.OnBackListener {

    private final CPMyProfileTaskActivity activity;

    public TaskBackListener(CPMyProfileTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
