/*
 * Turns one road split into a two-point textured polyline option. The split's coordinate string
 * must parse to exactly two points. The pair and the split's side value go into a Polyline holder,
 * CPPolyline.judgeSide processes that holder, and the endpoints read back from it become the drawn
 * line. Any other point count, or a null split, yields null.
 */
package com.autonavi.gxdtaojin.function.contract.apply.ui.map;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.contract.apply.model.entity.TaskDetailResponse;
import com.autonavi.gxdtaojin.function.main.tasks.contract.utils.CPServerCoordsParser;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.areareward.PolylineEndpoints;
import com.autonavi.mapcontroller.drawables.options.IPolylineOption;
import com.autonavi.mapcontroller.drawables.options.MCPolylineOption;
import com.autonavi.mapcontroller.operator.ITransformer;
import com.autonavi.mapcontroller.utils.InternalBitmapDescriptorFactory;

import java.util.List;

public class MapLineTransformer implements ITransformer<IPolylineOption, TaskDetailResponse.ListItem.SplitList> {

    /**
     * One factory per transformer, used to build the road_with_side texture for every segment.
     */
    private InternalBitmapDescriptorFactory bitmapFactory = new InternalBitmapDescriptorFactory();
    /**
     * Line width in pixels, as supplied by the caller.
     */
    private int width;

    public MapLineTransformer(int width) {
        this.width = width;
    }

    @Override
    public IPolylineOption transform(TaskDetailResponse.ListItem.SplitList input) {
        if (input == null){
            return null;
        }

        MCPolylineOption polylineOption = null;

        List<LatLng> list = CPServerCoordsParser.getCoordList(input.splitCoords);

        // For example, a string that parses to three points, or to only one, skips this block and
        // returns null, so no segment is drawn for that split.
        if (list != null && list.size() == 2) {

            Polyline fakePolyLine = new Polyline();
            // The holder's road id carries the split's side number as a string; for example, side
            // 1 becomes "1".
            fakePolyLine.setRoadId(String.valueOf(input.side));
            fakePolyLine.setStartPoint(new CPPolyline.LatLng(list.get(0).latitude, list.get(0).longitude));
            fakePolyLine.setEndPoint(new CPPolyline.LatLng(list.get(1).latitude, list.get(1).longitude));

            CPPolyline.judgeSide(fakePolyLine);

            // The endpoints are read back from the holder after judgeSide instead of from the
            // parsed list, so any change judgeSide makes to them carries into the drawn line.
            LatLng p1 = new LatLng(fakePolyLine.getStartPoint().getmLatitude(), fakePolyLine.getStartPoint().getmLongitude());
            LatLng p2 = new LatLng(fakePolyLine.getEndPoint().getmLatitude(), fakePolyLine.getEndPoint().getmLongitude());

            polylineOption = new MCPolylineOption();
            polylineOption.add(p1,p2);
            polylineOption.setCustomTexture(bitmapFactory.build(R.drawable.road_with_side));
            polylineOption.width(width);

        }

        return polylineOption;
    }

    /**
     * Plain holder for PolylineEndpoints; setters store values without checks.
     */
    public static class Polyline implements PolylineEndpoints {
        private CPPolyline.LatLng startPoint;

        private CPPolyline.LatLng endPoint;

        /**
         * Within MapLineTransformer this field holds the split's side value in string form.
         */
        private String roadId;


        @Override
        public CPPolyline.LatLng getEndPoint() {
            return endPoint;
        }

        @Override
        public String getRoadId() {
            return roadId;
        }

        @Override
        public CPPolyline.LatLng getStartPoint() {
            return startPoint;
        }

        @Override
        public void setEndPoint(CPPolyline.LatLng latLng) {
            this.endPoint = latLng;
        }

        @Override
        public void setRoadId(String roadId) {
            this.roadId = roadId;
        }

        @Override
        public void setStartPoint(CPPolyline.LatLng latLng) {
            this.startPoint = latLng;
        }
    }
}
