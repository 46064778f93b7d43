/*
 * Holds one road-pack task, decoded by Gson from the taskList array, with its price, task count
 * and distance. It passes between components as a Parcelable.
 */
package com.autonavi.gxdtaojin.function.contract.list.toget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CPContractNeedToGetRoadpackTaskInfo implements Parcelable {
	
	//关联id
	@SerializedName("id")
	public long id;
	
	//产品类型
	@SerializedName("productType")
	public String productType;
	
	//任务聚点的id
	@SerializedName("productId")
	public String productId;
	
	// 价格
	@SerializedName("price")
	public double price;
	
	// 任务数量
	@SerializedName("taskCount")
	public int taskCount;
	
	// 距离
	@SerializedName("distance")
	public double distance;
	
	/**
	 * Reads in the order writeToParcel writes: long, string, string, double, int, double. Any
	 * added field must take the same position in both methods.
	 */
	public CPContractNeedToGetRoadpackTaskInfo(Parcel in) {
		id = in.readLong();
		productType = in.readString();
		productId = in.readString();
		price = in.readDouble();
		taskCount = in.readInt();
		distance = in.readDouble();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(productType);
		dest.writeString(productId);
		dest.writeDouble(price);
		dest.writeInt(taskCount);
		dest.writeDouble(distance);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator<CPContractNeedToGetRoadpackTaskInfo> CREATOR =
			new Parcelable.Creator<CPContractNeedToGetRoadpackTaskInfo>() {
				@Override
				public CPContractNeedToGetRoadpackTaskInfo createFromParcel(Parcel in) {
					return new CPContractNeedToGetRoadpackTaskInfo(in);
				}
				
				@Override
				public CPContractNeedToGetRoadpackTaskInfo[] newArray(int size) {
					return new CPContractNeedToGetRoadpackTaskInfo[size];
				}
			};
}
