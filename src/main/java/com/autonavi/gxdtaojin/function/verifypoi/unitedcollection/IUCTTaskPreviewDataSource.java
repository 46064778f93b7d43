/*
 * Supplies task data read from an intent: a GoldInfo2, a string, road polylines and a
 * traffic-capacity flag. handleInput reports whether the input was accepted.
 */
package com.autonavi.gxdtaojin.function.verifypoi.unitedcollection;

import android.content.Intent;

import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;

import java.util.ArrayList;

public interface IUCTTaskPreviewDataSource {

    String INPUT_DATA_KEY_INFO = "data";

    public boolean handleInput(Intent arguments);

    GoldInfo2 getGoldInfo();

    String getStringInfo();

    ArrayList<CPPolyline> getRoadData();

    boolean isTrafficCapacity();
}
