/*
 * Opens a road's detail screen and fills it with two fragments: a map at the top and a road detail
 * panel fed from the launch intent. The two static starters put the road id, and optionally a
 * treasure flag, into the intent. onCreate copies these extras into the detail fragment's
 * arguments and swaps both fragments into their containers in one transaction.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseActivity;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadDetailFragment;

public class RoadDetailActivity extends PlugBaseActivity {

    public static void startRoadDetail(Context context, String roadId) {

        // A null context makes this a silent no-op rather than a crash.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, RoadDetailActivity.class);

        intent.putExtra("road_id_key", roadId);

        // Starting an activity from a non-Activity context, such as a service or the application,
        // needs FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags already on the intent.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    public static void startRoadDetailWithTreasure(Context context, String roadId, boolean isTreasureTask) {

        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, RoadDetailActivity.class);

        intent.putExtra("road_id_key", roadId);
        // This is the only starter that sets the flag; onCreate reads it with a default of false,
        // so startRoadDetail opens a non-treasure view.
        intent.putExtra("is_treasure_type", isTreasureTask);

        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    public SingleMapFragment mapFragment;

    /**
     * A true argument does nothing; only false reaches the map fragment, which is then passed
     * false through setDestroyMap.
     */
    public void releaseMap(boolean releaseMap) {
        if (releaseMap) {
            return;
        }
        if (mapFragment != null) {
            mapFragment.setDestroyMap(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The map fragment is kept in a public field so releaseMap can reach it after the
        // transaction has been committed.
        mapFragment = new SingleMapFragment();
        Bundle arguments = new Bundle();
        // If the activity was started without the road id extra, null is stored here and the
        // detail fragment receives no id.
        arguments.putString("road_id_key", getIntent().getStringExtra("road_id_key"));
        arguments.putBoolean("is_treasure_type", getIntent().getBooleanExtra("is_treasure_type", false));

        CPPOIRoadDetailFragment detailFragment = new CPPOIRoadDetailFragment();

        detailFragment.setArguments(arguments);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // replace swaps out any fragment already in each container, so the two detail and map
        // layouts each hold exactly one fragment.
        transaction.replace(R.id.layout_poi_road_map, mapFragment, null);
        transaction.replace(R.id.layout_poi_road_info, detailFragment, null);
        // Kept off the back stack, so a back press closes the activity instead of emptying both
        // containers.

        transaction.commitAllowingStateLoss();

    }
}
