/*
 * Supplies the application-history list with its records, row views and paging rule for the shared
 * record list screen. The list starts empty and is replaced as a whole by updateData. It is the
 * only state written to and read back from a Parcel, so a recreated adapter keeps its rows.
 */
package com.autonavi.gxdtaojin.function.contract.list.record;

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

public class CPContractApplyHistoryAdapter extends AbstractListAdapter<CPContractApplyHistoryInfo, CPContractApplyHistoryViewHolder> {
	private List<CPContractApplyHistoryInfo> mData;
	
	public CPContractApplyHistoryAdapter() {
		mData = new LinkedList<>();
	}
	
	@NonNull
	@Override
	public List<CPContractApplyHistoryInfo> getData() {
		return mData;
	}
	
	@Nullable
	@Override
	public String title() {
		return null;
	}
	
	@Override
	public boolean supportPullRefresh() {
		return true;
	}
	
	@Override
	public boolean supportPushLoadMore() {
		// Load-more is offered only when the row count is a whole multiple of 30. So 30 or 60 rows
		// give true, 25 gives false, and an empty list gives true because 0 % 30 is 0.
		return  (mData.size() % 30 == 0);
	}
	
	@NonNull
	@Override
	public String noDataText() {
		return "还没有报名过~";
	}
	
	@Override
	public void updateData(@NonNull List<CPContractApplyHistoryInfo> cpContractApplyHistoryInfos, @Nullable Object extraData) {
		// Keeps the caller's list by reference instead of copying it. extraData is ignored because
		// this list has no count to show and title() returns null.
		mData = cpContractApplyHistoryInfos;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes only the rows, as a typed list. The Parcel constructor must read them back with
		// CPContractApplyHistoryInfo.CREATOR in the same form.
		dest.writeTypedList(mData);
	}
	
	@NonNull
	@Override
	public CPContractApplyHistoryViewHolder createViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contract_apply_history_item_layout, null);
		return new CPContractApplyHistoryViewHolder(view);
	}
	
	public CPContractApplyHistoryAdapter(Parcel in) {
		mData = new LinkedList<>();
		// Fills a fresh list from the typed list that writeToParcel produced.
		in.readTypedList(mData, CPContractApplyHistoryInfo.CREATOR);
	}
	
	public static final Parcelable.Creator<CPContractApplyHistoryAdapter> CREATOR =
			new Parcelable.Creator<CPContractApplyHistoryAdapter>() {
				@Override
				public CPContractApplyHistoryAdapter createFromParcel(Parcel in) {
					return new CPContractApplyHistoryAdapter(in);
				}
				
				@Override
				public CPContractApplyHistoryAdapter[] newArray(int size) {
					return new CPContractApplyHistoryAdapter[size];
				}
			};
}
