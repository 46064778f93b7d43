/*
 * Holds one application record, decoded by Gson from the server's JSON and passed between
 * components as a Parcelable. The status field carries one of the APPLY_STATUS codes, which the
 * row view maps to display text.
 */
package com.autonavi.gxdtaojin.function.contract.list.record;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CPContractApplyHistoryInfo implements Parcelable {
	
	//关联id
	@SerializedName("id")
	public long id;
	
	//地区代码
	@SerializedName("adCode")
	public String adCode;
	
	//城市名称
	@SerializedName("cityName")
	public String cityName;
	
	//聚点标识字段
	@SerializedName("showClusterId")
	public String showClusterId;
	
	//状态
	@SerializedName("status")
	public int status;
	
	//申请时间
	@SerializedName("gmtCreate")
	public String gmtCreate;
	
	/**
	 * Reads the fields in exactly the order writeToParcel writes them: long, three strings, int,
	 * string. Changing the order in one method without the other corrupts every later field.
	 */
	public CPContractApplyHistoryInfo(Parcel in) {
		id = in.readLong();
		adCode = in.readString();
		cityName = in.readString();
		showClusterId = in.readString();
		status = in.readInt();
		gmtCreate = in.readString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(adCode);
		dest.writeString(cityName);
		dest.writeString(showClusterId);
		dest.writeInt(status);
		dest.writeString(gmtCreate);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * 等待筛选
	 */
	public static final int APPLY_STATUS_SELECTING = 1;
	
	/**
	 * 被选中
	 */
	public static final int APPLY_STATUS_CHOSEN = 3;
	
	/**
	 * 未被选中
	 */
	public static final int APPLY_STATUS_NO_CHOSEN = 5;
	
	/**
	 * 已取消
	 */
	public static final int APPLY_STATUS_CANCELLED = 7;
	
	/**
	 * A source-retention marker that lets lint check which ints count as a status. It does not
	 * restrict the status field at runtime, so other values can still arrive from JSON.
	 */
	@IntDef({APPLY_STATUS_SELECTING, APPLY_STATUS_CHOSEN, APPLY_STATUS_CANCELLED, APPLY_STATUS_NO_CHOSEN})
	@Retention(RetentionPolicy.SOURCE)
	public @interface ApplyStatus{}
	
	public static final Parcelable.Creator<CPContractApplyHistoryInfo> CREATOR =
			new Parcelable.Creator<CPContractApplyHistoryInfo>() {
				@Override
				public CPContractApplyHistoryInfo createFromParcel(Parcel in) {
					return new CPContractApplyHistoryInfo(in);
				}
				
				@Override
				public CPContractApplyHistoryInfo[] newArray(int size) {
					return new CPContractApplyHistoryInfo[size];
				}
			};
}
