/*
 * Opens the user's task list from the home map's my-record button. The fragment starts
 * CPMyTaskActivity with a context taken from CPMapFragment's static accessor.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.autonavi.gxdtaojin.CPMapFragment;
import com.autonavi.gxdtaojin.function.mygold.CPMyTaskActivity;

/**
 * The my-record button of the home map: opens the user's tasks.
 */
public class MyRecordClickListener implements View.OnClickListener {
    private final CPMapFragment fragment;

    public MyRecordClickListener(CPMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(CPMapFragment.getContext(fragment), CPMyTaskActivity.class));
    }
}
