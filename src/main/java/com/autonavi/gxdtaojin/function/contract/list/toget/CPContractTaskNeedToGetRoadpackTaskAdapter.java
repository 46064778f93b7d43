/*
 * Supplies the to-claim road-pack list with rows, a paging rule and a title that shows the total
 * count. Rows and optional extra data both arrive through updateData. Only the rows go into a
 * Parcel, so after a restore the title has no count until the next update.
 */
package com.autonavi.gxdtaojin.function.contract.list.toget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.contract.list.AbstractListAdapter;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class CPContractTaskNeedToGetRoadpackTaskAdapter extends AbstractListAdapter<CPContractNeedToGetRoadpackTaskInfo, CPContractTaskNeedToGetRoadpackTaskViewHolder> {
	
	private List<CPContractNeedToGetRoadpackTaskInfo> mData;
	/**
	 * Null until updateData receives extra data of this type.
	 */
	private CPContractNeedToGetRoadpackTaskExtraData mExtraData = null;
	
	public CPContractTaskNeedToGetRoadpackTaskAdapter() {
		mData = new LinkedList<>();
	}
	
	@NonNull
	@Override
	public List<CPContractNeedToGetRoadpackTaskInfo> getData() {
		return mData;
	}
	
	@Nullable
	@Override
	public String title() {
		// A total of 12 yields the title 待领取道路包(12). With no extra data or a total of 0, null is
		// returned.
		if (mExtraData != null && mExtraData.totalNum > 0) {
			return String.format(Locale.CHINA, "待领取道路包(%d)", mExtraData.totalNum);
		} else {
			return null;
		}
	}
	
	@Override
	public boolean supportPullRefresh() {
		return true;
	}
	
	@Override
	public boolean supportPushLoadMore() {
		// Load-more is offered only when the row count is a multiple of 30, and an empty list
		// counts as one.
		return (mData.size() % 30 == 0);
	}
	
	@NonNull
	@Override
	public String noDataText() {
		return "没有可以领取的任务";
	}
	
	@Override
	public void updateData(@NonNull List<CPContractNeedToGetRoadpackTaskInfo> cpContractNeedToGetRoadpackTaskInfos, @Nullable Object extraData) {
		this.mData = cpContractNeedToGetRoadpackTaskInfos;
		// A null or differently typed extraData keeps the previous count instead of clearing it.
		if (extraData != null && extraData instanceof CPContractNeedToGetRoadpackTaskExtraData) {
			mExtraData = (CPContractNeedToGetRoadpackTaskExtraData) extraData;
		}
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(mData);
	}
	
	@NonNull
	@Override
	public CPContractTaskNeedToGetRoadpackTaskViewHolder createViewHolder(ViewGroup parent) {
		View view = LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.contract_task_need_to_get_roadpack_task_list_item_layout, null);
		// The view holder also receives the value of getOwner() along with the inflated row.
		return new CPContractTaskNeedToGetRoadpackTaskViewHolder(view, getOwner());
	}
	
	public CPContractTaskNeedToGetRoadpackTaskAdapter(Parcel in) {
		// Restores only the rows that writeToParcel wrote, so mExtraData stays null.
		mData = new LinkedList<>();
		in.readTypedList(mData, CPContractNeedToGetRoadpackTaskInfo.CREATOR);
	}
	
	public static final Parcelable.Creator<CPContractTaskNeedToGetRoadpackTaskAdapter> CREATOR =
			new Parcelable.Creator<CPContractTaskNeedToGetRoadpackTaskAdapter>() {
				@Override
				public CPContractTaskNeedToGetRoadpackTaskAdapter createFromParcel(Parcel in) {
					return new CPContractTaskNeedToGetRoadpackTaskAdapter(in);
				}
				
				@Override
				public CPContractTaskNeedToGetRoadpackTaskAdapter[] newArray(int size) {
					return new CPContractTaskNeedToGetRoadpackTaskAdapter[size];
				}
			};
}
