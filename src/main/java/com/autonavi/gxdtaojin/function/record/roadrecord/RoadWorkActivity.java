/*
 * Opens the road working screen: a map fragment fills one container, and a
 * CPPOIRoadWorkingFragment given the task data from the intent fills the other. The static
 * starters build the intent, and onCreate copies its extras into the fragment's arguments.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseActivity;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.function.map.poiroad.work.CPPOIRoadWorkingFragment;

public class RoadWorkActivity extends PlugBaseActivity {
    public static final String EXTRA_CUSTOM_BACK_PRESSED = "customBackPressed";
    public static  final  String EXTRA_POI_ROAD_IN_ACTIVITY="poi_road_in_activity";
    public static void start(Context context, String task) {
        startWithLauncher(context, null, task);
    }


    /**
     * A null context is ignored without starting anything. With a launcher, the result comes back
     * to the launcher's callback; otherwise the activity starts with no result hook.
     */
    public static void startWithLauncher(Context context, @Nullable ActivityResultLauncher<Intent> launcher,String task){
        if(context == null){
            return;
        }
        Intent intent = new Intent(context, RoadWorkActivity.class);
        intent.putExtra("PoiRoadTaskDataInfo",task);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (launcher != null) {
            launcher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        final Intent intent=getIntent();
        bundle.putString("PoiRoadTaskDataInfo", intent.getStringExtra("PoiRoadTaskDataInfo"));
        // The custom back flag defaults to false, and package_task_id is null when the caller did
        // not set it.
        bundle.putBoolean(EXTRA_CUSTOM_BACK_PRESSED,getIntent().getBooleanExtra(EXTRA_CUSTOM_BACK_PRESSED,false));
        bundle.putString("package_task_id", getIntent().getStringExtra("package_task_id"));
        bundle.putBoolean(EXTRA_POI_ROAD_IN_ACTIVITY,true);
        final Fragment roadFragment=new CPPOIRoadWorkingFragment();
        roadFragment.setArguments(bundle);

        final FragmentTransaction fragmentT = getSupportFragmentManager().beginTransaction();
        // Both replacements go in one transaction so the map and the working page appear together;
        // commitAllowingStateLoss does not throw if the activity state was already saved.
        fragmentT.replace(R.id.full_map_layout, new SingleMapFragment(), null);
        fragmentT.replace(R.id.main_layout, roadFragment,null);
        fragmentT.addToBackStack(null);
        fragmentT.commitAllowingStateLoss();
        // RESULT_OK is set at creation, before the working fragment has done anything.
        setResult(Activity.RESULT_OK,new Intent());
    }
}
