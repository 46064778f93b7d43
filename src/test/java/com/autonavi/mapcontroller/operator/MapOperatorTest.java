/*
 * Runs the camera and drawer helpers against a real AMap taken from a MapView that is created
 * before each test. The camera test checks that a move after onFinish keeps its zoom and that a
 * null location move is ignored. It also checks that resumeCamera returns to the position held
 * from the first move and then holds none. The drawer tests turn a list of names into markers
 * through a transformer and check how syncDraw handles null options, the callback's boolean result
 * and the finish callback.
 */
package com.autonavi.mapcontroller.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.autonavi.mapcontroller.LocationWrapper;
import com.autonavi.mapcontroller.drawables.options.MCMarkerOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapOperatorTest {

    private AMap map;

    /**
     * A fresh MapView per test gives each test its own map; onCreate(null) runs before getMap so
     * the map is set up without saved state.
     */
    @Before
    public void openMap() {
        MapView view = new MapView(RuntimeEnvironment.getApplication());
        view.onCreate(null);
        map = view.getMap();
    }

    @Test
    public void cameraMovesKeepsOnePositionAndIgnoresANullLocation() {
        // The camera receives its map through setMap rather than its constructor.
        BaseMapCamera<?> camera = new BaseMapCamera<>(null, null);
        camera.setMap(map);
        LatLng home = new LatLng(30.5, 114.3);
        camera.move(home, 12f, false);
        assertEquals(home, camera.getCameraPosition().target);
        assertEquals(12f, camera.getCurrentZoom(), 0.01f);

        // After onFinish, resumeCamera later returns to home, so the position before the next
        // moves is kept through them.
        camera.onFinish();
        camera.move(new LatLng(31.2, 121.4), 16f, true);
        // The cast selects the location overload; a null location is ignored, leaving zoom at 16
        // rather than 5.
        camera.move((LocationWrapper) null, 5f);
        assertEquals(16f, camera.getCurrentZoom(), 0.01f);

        camera.resumeCamera();
        assertEquals(home, camera.getCameraPosition().target);
        // Resuming clears the held position, so a later resume with nothing held leaves the camera
        // alone: move to 8, resume, still 8.
        assertNull(camera.getLastCameraPosition());
        camera.move(8f, false);
        camera.resumeCamera();
        assertEquals(8f, camera.getCurrentZoom(), 0.01f);
    }

    @Test
    public void syncDrawSkipsNullOptionsAndStopsWhenTheCallbackSaysSo() {
        // A marker added before the drawer takes the map; the checks after setMap expect the map
        // to have no screen markers and my-location enabled.
        map.addMarker(new MCMarkerOption().getTarget());
        BaseMapDrawer<?> drawer = new BaseMapDrawer<>(null, null);
        drawer.setMap(map);
        assertTrue(map.getMapScreenMarkers().isEmpty());
        assertTrue(map.isMyLocationEnabled());

        List<String> seen = new ArrayList<>();
        // Empty names map to null options, which syncDraw must skip without calling afterDraw for
        // them.
        ITransformer<MCMarkerOption, String> transformer = name -> name.isEmpty() ? null
                : (MCMarkerOption) new MCMarkerOption().title(name).position(new LatLng(30, 114));
        drawer.syncDraw(Arrays.asList("a", "", "b", "c"), transformer, new IDrawerCallback<com.autonavi.mapcontroller.drawables.IDrawableItem, String>() {
            @Override
            public boolean afterDraw(com.autonavi.mapcontroller.drawables.IDrawableItem item, String name) {
                seen.add(name);
                // Returning false for b stops drawing, so c is never drawn and onFinishDraw is
                // never called.
                return !name.equals("b");
            }

            @Override
            public void onFinishDraw() {
                seen.add("done");
            }
        });
        assertEquals(Arrays.asList("a", "b"), seen);
        // Two markers, for a and b: the empty name produced none and c was never reached.
        assertEquals(2, map.getMapScreenMarkers().size());
        assertFalse(map.getMapScreenMarkers().get(1).getTitle().isEmpty());
    }

    @Test
    public void syncDrawTellsTheCallbackWhenTheWholeListIsDrawn() {
        BaseMapDrawer<?> drawer = new BaseMapDrawer<>(null, null);
        drawer.setMap(map);
        List<String> seen = new ArrayList<>();
        ITransformer<MCMarkerOption, String> transformer = name -> (MCMarkerOption) new MCMarkerOption().title(name).position(new LatLng(30, 114));
        drawer.syncDraw(Arrays.asList("a", "b"), transformer, new IDrawerCallback<com.autonavi.mapcontroller.drawables.IDrawableItem, String>() {
            @Override
            public boolean afterDraw(com.autonavi.mapcontroller.drawables.IDrawableItem item, String name) {
                // seen.add returns true, so every item lets drawing continue and the list ends
                // with "done".
                return seen.add(name);
            }

            @Override
            public void onFinishDraw() {
                seen.add("done");
            }
        });
        assertEquals(Arrays.asList("a", "b", "done"), seen);
    }
}
