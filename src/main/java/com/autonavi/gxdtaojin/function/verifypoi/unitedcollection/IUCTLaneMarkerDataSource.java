/*
 * Supplies one task. handleInput reads a GoldInfo2 from a bundle under INPUT_DATA_KEY_INFO, and
 * the getters derive the price text and road polylines from it.
 */
package com.autonavi.gxdtaojin.function.verifypoi.unitedcollection;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;

import java.util.ArrayList;

public interface IUCTLaneMarkerDataSource {

    String INPUT_DATA_KEY_INFO = "data";

    public boolean handleInput(@NonNull Bundle arguments);

    String getPrice();

    GoldInfo2 getGoldInfo();

    ArrayList<CPPolyline> getRoadData();
}
