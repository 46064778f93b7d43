/*
 * Draws photo markers and one POI marker onto an AMap, and turns on the my-location layer when it
 * is built. paintMarkers stores the newest bundle in a field and queues addMarkersToMap through
 * runOnSerialQueue. The queued run builds its options from a local snapshot of that field. While
 * it builds the photo markers, it compares the snapshot with the field, so a run whose bundle has
 * been replaced quits before it touches the map.
 */
package lorvario.task.aoi.single.work.view.map;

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

import lorvario.task.aoi.R;
import lorvario.task.aoi.single.other.view.map.MarkerBitmapDescriptorKt;
import lorvario.task.aoi.single.work.AppPhotoStatusDef;
import lorvario.task.aoi.single.work.view.entity.MarkersBundle;
import lorvario.task.aoi.single.work.view.entity.PhotoBundle;
import lorvario.task.aoi.single.work.view.entity.PoiMarkerBundle;

/**
 * 地图绘制器
 */
public class MapPainter extends AbstractMapHolder {
    /**
     * 需要被绘制到地图上的 Markers
     */
    private MarkersBundle markersBundle;

    public MapPainter(MapView mapView) {
        super(mapView);
        // Runs once per painter, so the my-location layer is set up before any marker is painted.
        initMyLocation();
    }

    /**
     * 创建照片 Marker 的参数，在无数据时不需要调用。
     *
     * @param photoBundle 照片数据
     * @return 照片 Marker 的参数实例
     */
    @NonNull
    private MarkerOptions buildPhotoMarker(PhotoBundle photoBundle) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(photoBundle.getLat(), photoBundle.getLng()));
        markerOptions.icon(getStatusIcon(photoBundle.getStatus()));
        // 高德地图和手机反向旋转
        markerOptions.rotateAngle((float) (360.0 - photoBundle.getOrientation()));
        return markerOptions;
    }

    /**
     * 创建 AOI poi Marker 参数。
     *
     * @param poiMarkerBundle poi 数据
     * @return AOI poi Marker 参数
     */
    @NonNull
    private MarkerOptions buildPoiMarker(PoiMarkerBundle poiMarkerBundle) {
        MarkerOptions poiMarkerOptions = new MarkerOptions();
        poiMarkerOptions.position(new LatLng(poiMarkerBundle.getLat(), poiMarkerBundle.getLng()));
        poiMarkerOptions.icon(MarkerBitmapDescriptorKt.createBitmapDescriptor(poiMarkerBundle.getStatus()));
        return poiMarkerOptions;
    }

    /**
     * 根据照片的状态，获取对应的 icon 资源
     *
     * @param status 照片状态
     * @return icon 资源
     */
    private BitmapDescriptor getStatusIcon(@AppPhotoStatusDef int status) {
        int res;
        // Status 0 maps to the red icon and 1 to the green one; any other value, including ones
        // outside the annotated set, falls to blue.
        switch (status) {
            case 0:
                res = R.drawable.ic_community_work_camera_mark_red;
                break;
            case 1:
                res = R.drawable.ic_community_work_camera_mark_green;
                break;
            default:
                res = R.drawable.ic_community_work_camera_mark_blue;
                break;
        }
        return BitmapDescriptorFactory.fromResource(res);
    }

    /**
     * 我的位置 UI 初始化
     */
    private void initMyLocation() {
        getAmap().setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        // Color.parseColor reads these strings as #AARRGGBB, so the leading byte sets the alpha of
        // the accuracy circle's stroke and fill.
        myLocationStyle.strokeColor(Color.parseColor("#200091FF"));
        myLocationStyle.radiusFillColor(Color.parseColor("#150091FF"));
        getAmap().setMyLocationStyle(myLocationStyle);
    }

    /**
     * 绘制 Markers
     */
    @WorkerThread
    private void addMarkersToMap() {
        ArrayList<MarkerOptions> markerOptions = new ArrayList<>();

        // The field is read once into a local; the later reference check detects a newer
        // paintMarkers call and does not compare contents.
        MarkersBundle markersBundle = this.markersBundle;
        for (PhotoBundle photoBundle : markersBundle.getPhotos()) {
            // This check runs only before each photo marker is built, so a replacement that comes
            // after the loop still lets this run clear and draw its snapshot.
            if (markersBundle != this.markersBundle) {
                // 若中间数据变化了，旧线程终止
                return;
            }

            markerOptions.add(buildPhotoMarker(photoBundle));
        }
        // Exactly one POI marker is added per bundle, after all the photo markers, even when there
        // are no photos.
        markerOptions.add(buildPoiMarker(markersBundle.getPoi()));

        // Clearing before adding means each run shows only its own bundle's markers; the true
        // argument keeps the my-location overlay that initMyLocation set up.
        getAmap().clear(true);
        // 多边形肯定是重复的，不需要每次清除
        getAmap().addMarkers(markerOptions, false);
    }

    /**
     * 将 marker 显示在地图上
     *
     * @param markersBundle 中间数据
     */
    public void paintMarkers(@NonNull MarkersBundle markersBundle) {
        // The field is set before queuing, so any earlier run still in the queue sees a different
        // bundle and stops.
        this.markersBundle = markersBundle;
        runOnSerialQueue(this::addMarkersToMap);
    }
}
