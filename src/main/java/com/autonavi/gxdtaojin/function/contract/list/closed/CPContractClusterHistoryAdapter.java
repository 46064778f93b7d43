/*
 * Holds the rows of finished clusters and creates their view holders. updateData swaps in the
 * whole list rather than appending, so the caller passes the complete set each time. Load-more is
 * offered only while the row count is a whole multiple of the page size. The list is parceled with
 * writeTypedList and rebuilt through the item CREATOR.
 */
package com.autonavi.gxdtaojin.function.contract.list.closed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.contract.list.AbstractListAdapter;
import com.autonavi.gxdtaojin.function.contract.list.bizlogic.AbstractContractRecordBizLogic;

import java.util.LinkedList;
import java.util.List;

/**
 * 已完成的分区列表适配器实现
 */
public class CPContractClusterHistoryAdapter extends AbstractListAdapter<CPContractClusterHistoryInfo, CPContractClusterHistoryViewHolder> {
    private List<CPContractClusterHistoryInfo> mData;

    public CPContractClusterHistoryAdapter() {
        mData = new LinkedList<>();
    }

    @Override
    @NonNull
    public List<CPContractClusterHistoryInfo> getData() {
        return mData;
    }

    @Override
    public boolean supportPushLoadMore() {
        // Examples: 60 rows gives 60 % 30 == 0, so true; 45 rows gives false; an empty list gives
        // 0 % 30 == 0, so true as well.
        return mData.size() % AbstractContractRecordBizLogic.DATA_NUM_IN_EACH_PAGE == 0;
    }

    @Override
    public void updateData(@NonNull List<CPContractClusterHistoryInfo> data, @Nullable Object extraData) {
        // Keeps the caller's list reference without copying it, so later changes made through that
        // reference show up here.
        mData = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mData);
    }

    @Override
    @NonNull
    public String noDataText() {
        return "\u65e0\u5df2\u7ed3\u675f\u7684\u7247\u533a";
    }

    @Override
    public boolean supportPullRefresh() {
        return true;
    }

    @Override
    @Nullable
    public String title() {
        return null;
    }

    @Override
    @NonNull
    public CPContractClusterHistoryViewHolder createViewHolder(ViewGroup viewGroup) {
        // Inflating with a null parent means the layout_* attributes on the item's root are not
        // applied.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contract_task_history_item_layout, null);
        return new CPContractClusterHistoryViewHolder(v);
    }

    /**
     * Must mirror writeToParcel: one typed list read with the item CREATOR into a fresh list.
     */
    public CPContractClusterHistoryAdapter(Parcel parcel) {
        mData = new LinkedList<>();
        parcel.readTypedList(mData, CPContractClusterHistoryInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CPContractClusterHistoryAdapter> CREATOR = new Creator<CPContractClusterHistoryAdapter>() {
        @Override
        public CPContractClusterHistoryAdapter createFromParcel(Parcel in) {
            return new CPContractClusterHistoryAdapter(in);
        }

        @Override
        public CPContractClusterHistoryAdapter[] newArray(int size) {
            return new CPContractClusterHistoryAdapter[size];
        }
    };
}
