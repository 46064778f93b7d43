/*
 * Returns a prebuilt drawable marker for an indoor item through the supplied factory instead of
 * inflating a view. When isFineMap is true it wins outright. Otherwise the task type "nomap" picks
 * the no-map icon.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.BitmapDescriptor;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.IndoorMarkerInfo;
import com.autonavi.mapcontroller.utils.InternalBitmapDescriptorFactory;
import com.autonavi.mapcontroller.view.marker.IStyleStrategy;

public class IndoorMarkerStyleStrategy implements IStyleStrategy<IndoorMarkerInfo> {

    @Override
    public BitmapDescriptor handle(Context context, IndoorMarkerInfo markerInfo, InternalBitmapDescriptorFactory factory) {
        if (markerInfo.isFineMap()) {
            return factory.build(R.drawable.marker_indoor_poi);
        } else {
            // TextUtils.equals treats null safely, so a null task type falls through to
            // marker_indoor_fine.
            if (TextUtils.equals(markerInfo.getTaskType(), "nomap")) {
                return factory.build(R.drawable.marker_indoor_no_map);
            } else {
                return factory.build(R.drawable.marker_indoor_fine);
            }
        }
    }
}
