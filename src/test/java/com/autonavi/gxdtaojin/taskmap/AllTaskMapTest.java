/*
 * Opens the all-tasks map with four product types selected and waits until tasks of more than one
 * type are listed. It then narrows the filter to road and expects the list to hold only road
 * tasks, and checks that the record button opens the road records. types reads the list's data
 * through the adapter that a depth-first search of the view tree finds. click taps a view by its
 * text and idles the main looper, so each change is applied before the next step.
 */
package com.autonavi.gxdtaojin.taskmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.record.roadrecord.RoadRecordActivity;
import com.autonavi.gxdtaojin.taskmap.views.taskview.TaskListAdapter;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The task map shows the tasks around the user; the type filter narrows them to one type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class AllTaskMapTest {

    @Test
    public void typeFilterLeavesOnlyRoadTasksOnTheMap() {
        AppUnderTest.signIn();
        // Location is granted before the map is built so it has both permissions when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        // the extras of SkipRouter's postcard for all tasks (ARouter has no route table here)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllTaskMapActivity.class)
                .putExtra("selectedButton", "road,verify_poi,yard_package,charge_station");
        AllTaskMapActivity map = Robolectric.buildActivity(AllTaskMapActivity.class, intent).setup().get();
        // Waiting for more than one type makes the later narrowing to road a real change in the
        // list.
        assertTrue(AppUnderTest.await(() -> types(map).size() > 1));
        // The message shows the types found if verify_poi is missing.
        assertTrue(types(map).toString(), types(map).contains("verify_poi"));
        // Saves a picture of the screen, taken from the locate button's view, under task_map.
        AppUnderTest.snap(map.findViewById(R.id.btn_locate), "task_map");

        // Each click idles the main looper, so the panel these taps change is laid out before the
        // type is picked.
        click(map, "全部");
        click(map, "重置");
        // in the filter panel, which the sheet puts last, not on a road task's row
        ViewGroup sheet = (ViewGroup) map.findViewById(R.id.filter_layout).getParent();
        assertTrue(AppUnderTest.click(sheet.getChildAt(sheet.getChildCount() - 1), "道路"));
        click(map, "完成");
        // The filtered list may arrive later, so set equality is polled; the TreeSet keeps the
        // failure message in sorted order.
        assertTrue(types(map).toString(), AppUnderTest.await(() -> types(map).equals(Set.of("road"))));
        assertTrue(AppUnderTest.texts(map).contains("北街道路采集"));

        // the record button opens the records of the picked type
        while (shadowOf(map).getNextStartedActivity() != null) ;
        // The loop above empties the queue of started activities, so only intents started by this
        // tap remain.
        AppUnderTest.tap(map.findViewById(R.id.btn_task_record));
        assertEquals(RoadRecordActivity.class.getName(), AppUnderTest.started(map).getComponent().getClassName());
    }

    /** The product types of the tasks in the map's list. */
    private static Set<String> types(AllTaskMapActivity map) {
        // A TreeSet drops duplicates and keeps types sorted, so equals and the printed set do not
        // depend on list order.
        Set<String> types = new TreeSet<>();
        TaskListAdapter list = adapter(map.getWindow().getDecorView());
        // Each item is cast to TaskMapSearchData; an item of another class would throw
        // ClassCastException.
        for (Object task : list.getData()) types.add(((TaskMapSearchData) task).getProductType());
        return types;
    }

    /**
     * Depth-first: the first RecyclerView whose adapter is a TaskListAdapter; null when none
     * exists, which makes types throw a NullPointerException.
     */
    private static TaskListAdapter adapter(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof TaskListAdapter) {
            return (TaskListAdapter) ((RecyclerView) view).getAdapter();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TaskListAdapter found = adapter(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void click(Activity activity, String text) {
        // Fails with the activity's texts when no view with that text could be clicked; the idle
        // then runs what the click posted.
        assertTrue("no " + text + " in " + AppUnderTest.texts(activity), AppUnderTest.click(activity.getWindow().getDecorView(), text));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
