package com.autonavi.mapcontroller.operator;

import com.amap.api.maps.CustomRenderer;

/**
 * A renderer that draws custom content into the map's GL frame, set through IMapSetting.
 */
public interface PersonalizeRender extends CustomRenderer {
}
