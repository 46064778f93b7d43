/*
 * Opens the user's task list from the gold map's my-task button. The intent's context comes from
 * CPMapActivity's static accessor, and the activity itself starts it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.autonavi.gxdtaojin.CPMapActivity;
import com.autonavi.gxdtaojin.function.mygold.CPMyTaskActivity;

/**
 * The my-task button of the gold map: opens the user's tasks.
 */
public class MyTaskClickListener implements View.OnClickListener {
    private final CPMapActivity activity;

    public MyTaskClickListener(CPMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(CPMapActivity.accessContext(activity), CPMyTaskActivity.class));
    }
}
