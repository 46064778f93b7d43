/*
 * Builds the request for road packs still to be claimed around one cluster, carrying the cluster
 * id and a latitude/longitude pair. The three values are fixed at construction and survive a
 * Parcel round trip, so a recreated screen sends the same query.
 */
package com.autonavi.gxdtaojin.function.contract.list.toget;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.contract.list.bizlogic.IContractRecordBizLogicFactory;

public class CPContractNeedToGetRoadpackTaskBizLogicRequestFactory implements IContractRecordBizLogicFactory {
	
	private long mClusterId;
	private double mLat;
	private double mLng;
	
	public CPContractNeedToGetRoadpackTaskBizLogicRequestFactory(long clusterId, double lat, double lng) {
		mClusterId = clusterId;
		mLat = lat;
		mLng = lng;
	}
	
	@Override
	public AnyRequest createRequest() {
		AnyRequest request = new AnyRequest();
		request.setUrl(Urls.clusterTaskTodo);
		request.setRequestType(0);
		// Each value is sent as its String.valueOf text. For example, a latitude of 39.9 goes out
		// as "39.9" and a cluster id of 1001 as "1001".
		request.addParam("clusterId", String.valueOf(mClusterId));
		request.addParam("lat", String.valueOf(mLat));
		request.addParam("lng", String.valueOf(mLng));
		return request;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order long, double, double must match the reads in the Parcel constructor. A
		// mismatch would swap or corrupt the coordinates.
		dest.writeLong(mClusterId);
		dest.writeDouble(mLat);
		dest.writeDouble(mLng);
	}
	
	public CPContractNeedToGetRoadpackTaskBizLogicRequestFactory(Parcel in) {
		mClusterId = in.readLong();
		mLat = in.readDouble();
		mLng = in.readDouble();
	}
	
	public static final Parcelable.Creator<CPContractNeedToGetRoadpackTaskBizLogicRequestFactory> CREATOR =
			new Parcelable.Creator<CPContractNeedToGetRoadpackTaskBizLogicRequestFactory>() {
				@Override
				public CPContractNeedToGetRoadpackTaskBizLogicRequestFactory createFromParcel(Parcel in) {
					return new CPContractNeedToGetRoadpackTaskBizLogicRequestFactory(in);
				}
				
				@Override
				public CPContractNeedToGetRoadpackTaskBizLogicRequestFactory[] newArray(int size) {
					return new CPContractNeedToGetRoadpackTaskBizLogicRequestFactory[size];
				}
			};
}
