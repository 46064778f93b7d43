/*
 * Builds the network request for the user's application history. It holds no fields, so its Parcel
 * form is empty.
 */
package com.autonavi.gxdtaojin.function.contract.list.record;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.contract.list.bizlogic.IContractRecordBizLogicFactory;

public class CPContractApplyHistoryBizLogicRequestFactory implements IContractRecordBizLogicFactory {
	
	public CPContractApplyHistoryBizLogicRequestFactory() {
	}
	
	@Override
	public AnyRequest createRequest() {
		AnyRequest request = new AnyRequest();
		request.setUrl(Urls.clusterUserApplyHistroy);
		// Only the URL and request type are set and no parameters are added, so every call yields
		// an equivalent request.
		request.setRequestType(0);
		return request;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Writes nothing because the class has no fields. The Parcel constructor likewise reads
	 * nothing, and the two must change together if a field is added.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	
	}
	
	public CPContractApplyHistoryBizLogicRequestFactory(Parcel in) {
	
	}
	
	public static final Parcelable.Creator<CPContractApplyHistoryBizLogicRequestFactory> CREATOR =
			new Parcelable.Creator<CPContractApplyHistoryBizLogicRequestFactory>() {
				@Override
				public CPContractApplyHistoryBizLogicRequestFactory createFromParcel(Parcel in) {
					return new CPContractApplyHistoryBizLogicRequestFactory(in);
				}
				
				@Override
				public CPContractApplyHistoryBizLogicRequestFactory[] newArray(int size) {
					return new CPContractApplyHistoryBizLogicRequestFactory[size];
				}
			};
}
