/*
 * Turns the raw response of the application-history request into a list of records for the shared
 * record list screen. The Parcel constructor passes its state to the base class.
 */
package com.autonavi.gxdtaojin.function.contract.list.record;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.function.contract.list.bizlogic.AbstractContractRecordBizLogic;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CPContractApplyHistoryBizLogic extends AbstractContractRecordBizLogic<CPContractApplyHistoryInfo> {
	
	public CPContractApplyHistoryBizLogic() {
	}
	
	@NonNull
	@Override
	public List<CPContractApplyHistoryInfo> transData(@NonNull String netResult) {
		
		Gson gson = new Gson();
		// Expects the whole body to be a JSON array of records, and the TypeToken keeps the
		// element type so Gson builds CPContractApplyHistoryInfo objects. A malformed body throws
		// Gson's parse exception, since nothing here catches it.
		return gson.fromJson(netResult, new TypeToken<List<CPContractApplyHistoryInfo>>() {}.getType());
	}
	
	public CPContractApplyHistoryBizLogic(Parcel in) {
		super(in);
	}
	
	public static final Parcelable.Creator<CPContractApplyHistoryBizLogic> CREATOR = new Parcelable.Creator<CPContractApplyHistoryBizLogic>() {
		@Override
		public CPContractApplyHistoryBizLogic createFromParcel(Parcel source) {
			return new CPContractApplyHistoryBizLogic(source);
		}
		
		@Override
		public CPContractApplyHistoryBizLogic[] newArray(int size) {
			return new CPContractApplyHistoryBizLogic[size];
		}
	};
	
}
