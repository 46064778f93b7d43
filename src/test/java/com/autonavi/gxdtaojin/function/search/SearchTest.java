/*
 * Opens the nearby gold-mine tab, starts the search page on top of it with the current fix, and
 * checks both outcomes of a search. An empty box only raises a toast; a keyword opens the result
 * map, whose markers carry PoiItem objects, and its list button opens a list activity showing the
 * same named result.
 */
package com.autonavi.gxdtaojin.function.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.EditText;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.AllTaskFragmentActivity;
import com.autonavi.gxdtaojin.function.map.search.CPSearchMapFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.LocationInfo;
import unnamed.LocationManager;
import unnamed.PoiItem;

/** The gold-mine tasks' search box, a keyword search for POIs and their markers on the result map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class SearchTest {

    @Test
    public void searchPoiShowsResultsOnMap() {
        // The intent signIn returns goes unused here; the call matters only for the signed-in
        // session it sets up.
        AppUnderTest.signIn();
        // Location is granted before the tab launches so that LocationManager can produce a fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        // the nearby gold-mine tab (GlobalJumpUtils) holds the search box, which opens the search page over it with the position
        AllTaskFragmentActivity.launch(RuntimeEnvironment.getApplication(), "附近", "金矿");
        // launch only records the start on the application, so the recorded intent is taken and
        // built by hand.
        AllTaskFragmentActivity host = Robolectric.buildActivity(AllTaskFragmentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The search page needs a position, so nothing goes on until the first fix exists.
        assertTrue(AppUnderTest.await(() -> LocationManager.getInstance().getLastLocation() != null));
        LocationInfo here = LocationManager.getInstance().getLastLocation();
        // The position is passed as two doubles under the same keys the tab uses when it opens the
        // search page.
        Bundle data = new Bundle();
        data.putDouble("my_location_lat", here.latitude);
        data.putDouble("my_location_lng", here.longitude);
        CPSearchFragment search = new CPSearchFragment();
        search.setArguments(data);
        host.startFragment(search);
        AppUnderTest.await(search::isResumed);

        // an empty box only says so
        AppUnderTest.tap(search.findView(R.id.btn_do_search));
        // Before any toast the latest text is null, so this waits for the first one and then
        // requires it to be the no-keyword tip.
        AppUnderTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(host.getString(R.string.search_none_tip), ShadowToast.getTextOfLatestToast());

        ((EditText) search.findView(R.id.search_text)).setText("便利");
        AppUnderTest.tap(search.findView(R.id.btn_do_search));
        // A search with a keyword replaces the page with the result map, which is found by its
        // class-name tag.
        assertTrue(AppUnderTest.await(() -> host.getSupportFragmentManager()
                .findFragmentByTag(CPSearchMapFragment.class.getName()) != null));
        CPSearchMapFragment result = (CPSearchMapFragment) host.getSupportFragmentManager()
                .findFragmentByTag(CPSearchMapFragment.class.getName());
        // The map is read only after the fragment has resumed, when its markers are on screen.
        AppUnderTest.await(result::isResumed);
        MapView map = result.getView().findViewById(R.id.search_result_map_view);
        List<Marker> markers = map.getMap().getMapScreenMarkers();
        // A match needs both the title and a PoiItem attached as the marker's object.
        assertTrue(markers.stream().anyMatch(m -> "便利店核实".equals(m.getTitle()) && m.getObject() instanceof PoiItem));
        assertNotNull(AppUnderTest.withText(result.getView(), "便利"));
        // the list button shows the same results as a list
        AppUnderTest.tap(result.getView().findViewById(R.id.list_show_btn));
        // next builds the activity the host started last, here the list opened by the button.
        CPSearchListActivity list = AppUnderTest.next(host, CPSearchListActivity.class);
        assertNotNull(AppUnderTest.withText(list.getWindow().getDecorView(), "便利店核实"));
    }
}
