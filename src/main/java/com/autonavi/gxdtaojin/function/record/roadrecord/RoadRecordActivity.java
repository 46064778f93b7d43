package com.autonavi.gxdtaojin.function.record.roadrecord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseActivity;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.RoadpackRecordFragment;

/**
 * Hosts the road task records (RoadRecordFragment), or the road package records (RoadpackRecordFragment), on its own screen.
 */
public class RoadRecordActivity extends PlugBaseActivity {

    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, RoadRecordActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The road package records (RoadpackRecordFragment) on the same screen. */
    public static void launchRoadpack(Context context) {
        context.startActivity(new Intent(context, RoadRecordActivity.class).putExtra("roadpack", true));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager. The fragment is
        // not put on the back stack, so back leaves the screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_layout, getIntent().getBooleanExtra("roadpack", false)
                            ? new RoadpackRecordFragment() : new RoadRecordFragment())
                    .commitAllowingStateLoss();
        }
    }
}
