/*
 * Holds the task delivered in the Intent. handleInput accepts a serialized GoldInfo2 under the
 * "data" key and builds its OriginalInfo. getRoadData parses road polylines lazily from the task's
 * JSON road field. Getters that need the task throw a RuntimeException through checkNotNull until
 * handleInput has succeeded.
 */
package com.autonavi.gxdtaojin.function.verifypoi.unitedcollection;

import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.OriginalInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.toolbox.utils.RoadTaskNetworkParseUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UCTTaskPreviewDataSourceImpl implements IUCTTaskPreviewDataSource {

    private GoldInfo2 goldInfo;

    private OriginalInfo originalInfo;

    /**
     * Starts as an empty list, so getRoadData never returns null.
     */
    private ArrayList<CPPolyline> roadData = new ArrayList<>();

    private void checkNotNull(Object uncheckParams) {
        if (uncheckParams == null) {
            throw new RuntimeException("params can not be null");
        }
    }

    private void parseRoadData() {
        checkNotNull(goldInfo);
        try {
            // An empty field or invalid JSON leaves the previous, empty list in place.
            if (!TextUtils.isEmpty(goldInfo.mRoadDriveCapacity)) {
                roadData = RoadTaskNetworkParseUtil.roadSlipConverter(new JSONObject(goldInfo
                    .mRoadDriveCapacity));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public GoldInfo2 getGoldInfo() {
        return goldInfo;
    }

    @Override
    public ArrayList<CPPolyline> getRoadData() {
        // An empty list triggers parsing, so a task with no parsable roads is parsed again on
        // every call.
        if (roadData.size() <= 0) {
            parseRoadData();
        }
        return roadData;
    }

    @Override
    public String getStringInfo() {
        checkNotNull(originalInfo);
        return originalInfo.getName();
    }

    @Override
    public boolean handleInput(Intent intent) {
        Serializable serializable = intent.getSerializableExtra("data");
        // A missing extra or an object of another type returns false and leaves the fields
        // unchanged.
        if (serializable != null && serializable instanceof GoldInfo2) {
            goldInfo = (GoldInfo2) serializable;
            originalInfo = new OriginalInfo(goldInfo.mOriginalInfo);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isTrafficCapacity() {
        // True only when mSpecialType is 21. If no task has been loaded, this throws a
        // NullPointerException because goldInfo is not checked.
        return goldInfo.mSpecialType == 21;
    }
}
