/*
 * Shows the invalid audit records as a read-only list. Each row displays the building name, the
 * invalid reason and an icon chosen by the record's format flag. Tapping a row opens a preview of
 * the record's door images. The edit and selection methods have no effect, and the adapter never
 * reports an edit state or a full selection. setTotalNum stores the server total, which decides
 * whether more records can be loaded.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.third.photoview.extension.ImagePreviewPagerActivity;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;

import java.util.LinkedList;
import java.util.List;

public class IndoorRecordInvalidAdapter extends IndoorRecordBaseAdapter<IndoorRecordInvalidData> {
    private int totalNum = 0;
    private List<IndoorRecordInvalidData> dataList = new LinkedList<IndoorRecordInvalidData>();
    private Context context;

    public IndoorRecordInvalidAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean setData(List<IndoorRecordInvalidData> dataList) {
        // Replaces the whole list with a copy of the given elements. A null list makes addAll
        // throw.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
        return true;
    }

    @Override
    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public void notifyStateChange(boolean isInEditState) {

    }

    @Override
    public void selectAllItems(boolean isAll) {

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list contents shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled: a new row is inflated only when none is given, and its views are
        // cached in a ViewHolder tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_indoor_record_invalid, null);
            holder = new ViewHolder();
            holder.invalidReasonText = (TextView) convertView.findViewById(R.id.tv_invalid_reason);
            holder.poiNameText = (TextView) convertView.findViewById(R.id.tv_poi_name);
            holder.poiTypeView = (TextView) convertView.findViewById(R.id.tv_poi_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        IndoorRecordInvalidData invalidData = (IndoorRecordInvalidData) getItem(position);
        if (invalidData != null) {
            // Records flagged as new format get one background and all others get the other.
            holder.poiTypeView.setBackgroundResource(invalidData.isNewFormat() ? R.drawable.gold_record_verify : R.drawable.indoor_rec_pic);
            holder.poiNameText.setText(invalidData.getBuildingName());
            holder.invalidReasonText.setText(invalidData.getInvalidReason());

        }
        return convertView;
    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    @Override
    public boolean isPullLoadMoreEnable() {
        // Example: with totalNum 45 and 20 rows loaded this returns true, and at 45 rows it
        // returns false. Any mismatch, including more rows than the total, keeps load-more on.
        return dataList.size() != totalNum;
    }

    @Override
    public boolean isXListViewListenerEnable() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is shifted down by one before lookup, so position 1 maps to the
        // first record.
        if (getCount() < position) {
            return;
        }
        IndoorRecordInvalidData data = (IndoorRecordInvalidData) getItem(position - 1);
        // The preview opens only when the record has a door image list.
        if (data != null && data.getRawData().getmDoors() != null) {
            ImagePreviewPagerActivity.startWithUriList(context, data.getRawData().getmDoors());
        }
    }

    @Override
    public boolean isAllSelected() {
        return false;
    }

    @Override
    public boolean isInEditState() {
        return false;
    }

    @Override
    public String getRefreshTime() {
        // Reports the current time as the last refresh time.
        return TimeUtil.now();
    }

    public static class ViewHolder {
        public TextView poiNameText;
        public TextView poiTypeView;
        public TextView invalidReasonText;
    }
}
