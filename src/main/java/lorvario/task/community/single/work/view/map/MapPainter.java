/*
 * Draws the map's markers and turns on the my-location layer. paintMarkers stores the newest
 * bundle and queues drawMarkers on the parent holder's serial queue. drawMarkers builds one
 * MarkerOptions per photo plus one for the point of interest, then clears the map and adds them in
 * one call. The markers field is shared between callers and the queued work, so each draw compares
 * it with its own snapshot and stops once a newer bundle has been set.
 */
package lorvario.task.community.single.work.view.map;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;

import lorvario.task.community.R;
import lorvario.task.community.single.other.view.map.MarkerBitmapDescriptorKt;
import lorvario.task.community.single.work.AppPhotoStatusDef;
import lorvario.task.community.single.work.view.entity.MarkersBundle;
import lorvario.task.community.single.work.view.entity.PhotoBundle;
import lorvario.task.community.single.work.view.entity.PoiMarkerBundle;

public class MapPainter extends AbstractMapHolder {
    private MarkersBundle markers;

    public MapPainter(MapView mapView) {
        super(mapView);

        // Runs in the constructor, so the location layer is set up once per painter, before any
        // markers are painted.
        this.enableMyLocation();
    }

    private void enableMyLocation() {
        this.getAmap().setMyLocationEnabled(true);

        final MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The location type is passed as a raw number; the two colours below set the stroke and
        // the radius fill of the location circle.
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(Color.parseColor("#200091FF"));
        myLocationStyle.radiusFillColor(Color.parseColor("#150091FF"));
        this.getAmap().setMyLocationStyle(myLocationStyle);
    }

    @WorkerThread
    private void drawMarkers() {
        ArrayList<MarkerOptions> marks = new ArrayList<>();

        // This snapshot cannot be swapped mid-loop by a later paintMarkers call, and the identity
        // check below compares the field against it.
        final MarkersBundle markers = this.markers;
        for (final PhotoBundle p : markers.getPhotos()) {
            // a newer bundle arrived, drop this one
            if (markers != this.markers) {
                return;
            }
            marks.add(this.buildPhotoMarker(p));
        }

        // The POI marker is appended after every photo marker.
        marks.add(this.buildPoiMarker(markers.getPoi()));
        // Clearing happens only after the whole list is built, so a draw that returns early leaves
        // the previous markers on screen.
        this.getAmap().clear(true);
        this.getAmap().addMarkers(marks, false);
    }

    public void paintMarkers(@NonNull MarkersBundle markers) {
        // Set before queuing: a draw still in its photo loop sees the change and returns, and
        // draws that start later snapshot this newest bundle.
        this.markers = markers;

        this.runOnSerialQueue(this::drawMarkers);
    }

    @NonNull
    private MarkerOptions buildPoiMarker(PoiMarkerBundle poi) {
        final MarkerOptions poiMark = new MarkerOptions();
        poiMark.position(new LatLng(poi.getLat(), poi.getLng()));
        poiMark.icon(MarkerBitmapDescriptorKt.createBitmapDescriptor(poi.getStatus()));
        return poiMark;
    }

    @NonNull
    private MarkerOptions buildPhotoMarker(PhotoBundle p) {
        final MarkerOptions photoMark = new MarkerOptions();
        photoMark.position(new LatLng(p.getLat(), p.getLng()));
        photoMark.icon(this.photoIcon(p.getStatus()));
        // Rotation reverses the photo orientation, e.g. an orientation of 90 gives 270 degrees and
        // 0 gives 360.
        photoMark.rotateAngle((float) (360.0 - p.getOrientation()));
        return photoMark;
    }

    /**
     * Status 0 gives the red camera icon, 1 the green one, and any other value the blue one.
     */
    private BitmapDescriptor photoIcon(@AppPhotoStatusDef int status) {
        switch (status) {
            case 0:
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_red);
            case 1:
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_green);
            default:
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_blue);
        }
    }

}
