/*
 * Opens the task map as a signed-in user with location granted and every task type selected, waits
 * for the list to fill, then follows each row in turn. For each row it records the short class
 * name of the activity that row starts, keyed by product type. The first row is followed through
 * the take button and the rest through the list's item click listener. The sorted map is then
 * compared as one string. The adapter helper finds the list by walking the window's view tree.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.taskmap.AllTaskMapActivity;
import com.autonavi.gxdtaojin.taskmap.TaskMapSearchData;
import com.autonavi.gxdtaojin.taskmap.views.taskview.TaskListAdapter;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A task picked on the task map opens the screen of its type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class TaskRouterTest {

    @Test
    public void eachTaskTypeOpensItsScreen() {
        AppUnderTest.signIn();
        // Granted before setup so the map starts with location already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllTaskMapActivity.class).putExtra("selectedButton",
                "area_building,new_area_building,road,yard_package,local_indoor_task,verify_poi,charge_station");
        AllTaskMapActivity map = Robolectric.buildActivity(AllTaskMapActivity.class, intent).setup().get();
        TaskListAdapter list = adapter(map.getWindow().getDecorView());
        // Rows arrive after setup, so await polls until at least 9 are present.
        assertTrue(AppUnderTest.await(() -> list.getData().size() >= 9));

        // TreeMap sorts the keys, so toString has a fixed order. Rows that share a product type
        // overwrite each other, leaving the last row's screen.
        Map<String, String> opened = new TreeMap<>();
        for (int i = 0; i < list.getData().size(); i++) {
            TaskMapSearchData task = list.getData().get(i);
            while (shadowOf(map).getNextStartedActivity() != null) ;
            ClickUtil.lastClickTime = 0;
            if (i == 0) { // the row's take button takes the task as the row does
                AppUnderTest.tap(map.findViewById(com.autonavi.gxdtaojin.R.id.btn_get_task));
            } else {
                // The listener gets position i; the decor view just stands in for the clicked row
                // view.
                list.getOnItemClickListener().onItemClick(list, map.getWindow().getDecorView(), i);
            }
            Intent next = AppUnderTest.started(map);
            // A row that starts nothing records null. getShortClassName drops the app's package
            // prefix and keeps a leading dot, so classes outside that package, like the lorvario
            // ones, show in full.
            opened.put(task.getProductType(), next == null ? null : next.getComponent().getShortClassName());
        }
        assertEquals("{area_building=lorvario.task.region.detail.view.RegionDetailActivity, "
                + "charge_station=.taskconfig.check.TaskTakeCheckActivity, "
                + "indoor=.function.indoor.IndoorDetailActivity, "
                + "indoor_map=.function.fineindoor.FineIndoorDetailActivity, "
                + "new_area_building=.function.newregion.view.NewRegionDetailActivity, "
                + "road=.function.map.poiroad.work.RoadDetailActivity, "
                + "verify_poi=.taskconfig.check.TaskTakeCheckActivity, "
                + "yard_package=lorvario.task.aoi.pkg.obtain.view.AoiObtainTaskActivity}", opened.toString());
    }

    /**
     * Depth-first search that returns the first TaskListAdapter found on a RecyclerView, or null
     * if the tree has none.
     */
    private static TaskListAdapter adapter(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof TaskListAdapter) {
            return (TaskListAdapter) ((RecyclerView) view).getAdapter();
        }
        // Leaf views that are not the list fall through to null, and the search continues with the
        // next sibling.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TaskListAdapter found = adapter(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
