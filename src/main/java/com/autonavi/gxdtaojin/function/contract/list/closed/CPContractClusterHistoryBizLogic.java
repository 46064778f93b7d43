/*
 * Parses the finished-cluster response. It builds a JSONObject from the raw text, takes the
 * clusterList member as a string, and converts it with Gson into info objects. If the key is
 * absent or the text is not a valid JSON object, an empty LinkedList is returned. It holds no
 * state, so parceling relies on the base class, which writes nothing.
 */
package com.autonavi.gxdtaojin.function.contract.list.closed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.function.contract.list.bizlogic.AbstractContractRecordBizLogic;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求已完成的分区列表 & 解析返回数据
 */
public class CPContractClusterHistoryBizLogic extends AbstractContractRecordBizLogic<CPContractClusterHistoryInfo> {
    public CPContractClusterHistoryBizLogic() {
        super();
    }

    @Override
    @NonNull
    public List<CPContractClusterHistoryInfo> transData(@NonNull String netResult) {
        try {
            JSONObject obj = new JSONObject(netResult);
            if (obj.has("clusterList")) {
                // getString returns the array as JSON text for Gson to parse again; the anonymous
                // TypeToken keeps the generic element type, which a plain class literal would
                // lose.
                return new Gson().fromJson(obj.getString("clusterList"),
                        new TypeToken<List<CPContractClusterHistoryInfo>>() {
                        }.getType());
            }
        } catch (JSONException e) {
            // The error is only printed, and control falls through to the empty list.
            e.printStackTrace();
        }

        return new LinkedList<>();
    }

    public CPContractClusterHistoryBizLogic(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<CPContractClusterHistoryBizLogic> CREATOR =
            new Parcelable.Creator<CPContractClusterHistoryBizLogic>() {
                @Override
                public CPContractClusterHistoryBizLogic createFromParcel(Parcel source) {
                    return new CPContractClusterHistoryBizLogic(source);
                }

                @Override
                public CPContractClusterHistoryBizLogic[] newArray(int size) {
                    return new CPContractClusterHistoryBizLogic[size];
                }
            };
}
