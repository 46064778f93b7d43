/*
 * Parses the response for road packs waiting to be claimed. It returns the task list and keeps the
 * reported total as extra data, which getExtraData exposes. The Parcel constructor passes its
 * state to the base class.
 */
package com.autonavi.gxdtaojin.function.contract.list.toget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.function.contract.list.bizlogic.AbstractContractRecordBizLogic;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CPContractNeedToGetRoadpackTaskBizLogic extends AbstractContractRecordBizLogic<CPContractNeedToGetRoadpackTaskInfo> {
	
	/**
	 * Null until a transData call gets past JSON object parsing; each such call then replaces it.
	 */
	private CPContractNeedToGetRoadpackTaskExtraData mExtraData = null;
	
	public CPContractNeedToGetRoadpackTaskBizLogic() {
	}
	
	@Nullable
	@Override
	public Object getExtraData() {
		return mExtraData;
	}
	
	@NonNull
	@Override
	public List<CPContractNeedToGetRoadpackTaskInfo> transData(@NonNull String netResult) {
		
		try {
			JSONObject object = new JSONObject(netResult);
			// Built before the taskList check, so the total is kept even when the list is missing.
			// optInt gives 0 when total is absent, so a body of only {"total":12} yields totalNum
			// 12 and an empty list.
			mExtraData = new CPContractNeedToGetRoadpackTaskExtraData(object.optInt("total"));
			if (object.has("taskList")) {
				
				// getString returns the array's JSON text, which Gson then decodes into task
				// objects.
				return new Gson().fromJson(
						object.getString("taskList"),
						new TypeToken<List<CPContractNeedToGetRoadpackTaskInfo>>() {}.getType());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		// Reached when taskList is missing or the body is not a JSON object. On a parse failure,
		// mExtraData keeps its earlier value.
		return new LinkedList<>();
	}
	
	public CPContractNeedToGetRoadpackTaskBizLogic(Parcel in) {
		super(in);
	}
	
	public static final Parcelable.Creator<CPContractNeedToGetRoadpackTaskBizLogic> CREATOR = new Parcelable.Creator<CPContractNeedToGetRoadpackTaskBizLogic>() {
		@Override
		public CPContractNeedToGetRoadpackTaskBizLogic createFromParcel(Parcel source) {
			return new CPContractNeedToGetRoadpackTaskBizLogic(source);
		}
		
		@Override
		public CPContractNeedToGetRoadpackTaskBizLogic[] newArray(int size) {
			return new CPContractNeedToGetRoadpackTaskBizLogic[size];
		}
	};
	
}
