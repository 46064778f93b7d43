/*
 * Holds one GoldInfo2 taken from a bundle and derives display values from it. handleInput must
 * succeed before getPrice or getRoadData is called, since both throw a RuntimeException while the
 * record is null. Road polylines are parsed from the record's JSON field on the first request and
 * then cached in roadData.
 */
package com.autonavi.gxdtaojin.function.verifypoi.unitedcollection;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.toolbox.utils.RoadTaskNetworkParseUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UCTLaneMarkerDataSourceImpl implements IUCTLaneMarkerDataSource {

    private Context context;
    private GoldInfo2 goldInfo;
    /**
     * Starts empty, so getRoadData treats an empty list as "not loaded yet". An empty parse result
     * is therefore retried on every call.
     */
    private ArrayList<CPPolyline> roadData = new ArrayList<>();

    public UCTLaneMarkerDataSourceImpl(Context context) {

        this.context = context;
    }

    @Override
    public boolean handleInput(@NonNull Bundle arguments) {

        Serializable objInfo = arguments.getSerializable(INPUT_DATA_KEY_INFO);
        if (objInfo == null) {
            return false;
        }
        // Anything other than a GoldInfo2 under the key is rejected, and any record stored earlier
        // stays in place.
        if (objInfo instanceof GoldInfo2) {
            goldInfo = (GoldInfo2) objInfo;
            return true;
        }
        return false;
    }

    private void checkParams(Object params) {

        if (params == null) {
            throw new RuntimeException("params can not be null");
        }
    }

    @Override
    public String getPrice() {

        checkParams(goldInfo);

        String price = "";
        // A non-zero getPrice is shown with no suffix. A zero price falls back to the min and max
        // bounds: a max at or below zero shows 0, equal bounds show one value, and otherwise both
        // values are joined by a hyphen. Each of these three cases ends with the same suffix.
        if (goldInfo.getPrice() == 0) {
            if (goldInfo.mMax_price <= 0) {
                price = "0" + "\u5143";
            } else if (goldInfo.mMin_price == goldInfo.mMax_price) {
                price = goldInfo.mMax_price + "\u5143";
            } else {
                price = goldInfo.mMin_price + "-" + goldInfo.mMax_price + "\u5143";
            }
        } else {
            price = String.valueOf(goldInfo.getPrice());
        }
        return price;
    }

    @Override
    public GoldInfo2 getGoldInfo() {

        return goldInfo;
    }

    @Override
    public ArrayList<CPPolyline> getRoadData() {

        if (roadData.size() <= 0) {
            loadRoadData();
        }
        return roadData;
    }

    /**
     * 加载道路数据
     */
    private void loadRoadData() {

        checkParams(goldInfo);

        JSONObject detail;
        try {
            // An empty field leaves roadData unchanged. A JSON error is printed and also leaves it
            // unchanged.
            if (TextUtils.isEmpty(goldInfo.mRoadDriveCapacity)) {
                return;
            }

            detail = new JSONObject(goldInfo.mRoadDriveCapacity);
            roadData = RoadTaskNetworkParseUtil.roadSlipConverter(detail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
