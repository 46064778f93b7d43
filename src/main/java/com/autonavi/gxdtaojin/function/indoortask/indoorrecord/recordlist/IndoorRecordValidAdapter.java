/*
 * Shows indoor record results as list rows and opens a detail screen when a row is tapped. setData
 * replaces the backing list and notifies the list, getView fills each recycled row through a
 * ViewHolder, and setTotalNum sets the total that isPullLoadMoreEnable checks to stop paging once
 * the loaded count matches it. The edit and select-all hooks of the base adapter do nothing, and
 * isInEditState always reports false. A tap routes to IndoorDetailListActivity or
 * IndoorRecPoiDetailsActivity depending on each record's isNewFormat flag.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.IndoorRecPoiDetailsActivity;
import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.detaillist.IndoorDetailListActivity;
import com.autonavi.gxdtaojin.toolbox.DoubleArith;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;

import java.util.LinkedList;
import java.util.List;

public class IndoorRecordValidAdapter extends IndoorRecordBaseAdapter<IndoorRecordValidData> {

    /**
     * Total record count supplied through setTotalNum; starts at 0 and is only used to decide
     * whether load-more stays enabled.
     */
    private int totalNum = 0;
    private Context context;
    /**
     * Owned by the adapter: setData copies elements into it, so later changes to the caller's list
     * are not seen until setData is called again.
     */
    private List<IndoorRecordValidData> recordList = new LinkedList<>();

    public IndoorRecordValidAdapter(Context context) {
        this.context = context;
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
    public boolean setData(List<IndoorRecordValidData> data) {
        // Clear-then-addAll replaces rather than appends, so callers pass the whole accumulated
        // list each time; a null list throws at addAll.
        recordList.clear();
        recordList.addAll(data);
        notifyDataSetChanged();
        return true;
    }

    @Override
    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public void notifyStateChange(boolean b) {
        //no edit state,do nothing
    }

    @Override
    public void selectAllItems(boolean b) {
        //no select
    }

    @Override
    public int getCount() {
        return recordList.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing, including -1 produced by the
        // header offset in onItemClick.
        if(position>=0&&position<=recordList.size()-1){
            return recordList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public String getRefreshTime() {
        return TimeUtil.now();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row is inflated only when the list has none to recycle; the holder stored in the tag
        // lets later binds skip the six findViewById lookups.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_indoor_record_valid, null);
            holder = new ViewHolder();
            holder.priceView = (TextView) view.findViewById(R.id.tv_price);
            holder.poiTypeView = (TextView) view.findViewById(R.id.tv_poi_type);
            holder.poiNameView = (TextView) view.findViewById(R.id.tv_poi_name);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.passStatusView = (TextView) view.findViewById(R.id.tv_pass_status);
            holder.amountStatusView = (TextView) view.findViewById(R.id.tv_amount_status);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        IndoorRecordValidData data = (IndoorRecordValidData) getItem(position);
        // A null item leaves a recycled row showing whatever it last displayed.
        if (null != data) {
            // Records flagged new format get the gold_record_verify background, all others
            // indoor_rec_pic.
            holder.poiTypeView.setBackgroundResource(data.isNewFormat()?R.drawable.gold_record_verify:R.drawable.indoor_rec_pic);
            holder.poiNameView.setText(data.getBuildingName());

            // A price of exactly 0 prints as "0"; any other value goes through DoubleArith.round
            // with 2 as the digits argument before the indoor_record_yuan suffix is appended.
            StringBuilder priceStr = new StringBuilder(data.getPrice()==0?"0":String.valueOf(DoubleArith.round(data.getPrice(),2)));
            priceStr.append(context.getResources().getString(R.string.indoor_record_yuan));
            holder.priceView.setText(priceStr);

            holder.timeView.setText(context.getString(R.string.indoor_record_preverify_submit_time,
                    TimeUtil.getTimestampToDate(data.getSubmitTime(), null)));

            // A non-empty state is put before the paid word with one space, so state "A" and paid
            // word "B" show "A B"; an empty or null state shows the paid word alone.
            if(!TextUtils.isEmpty(data.getRawData().getState())){
                holder.amountStatusView.setText(data.getRawData().getState()+" "+data.getPaidWord());
            }else{
                holder.amountStatusView.setText(data.getPaidWord());
            }

            // The valid count and submitted total fill the format string, which is then parsed as
            // HTML so markup in the resource can style the numbers.
            holder.passStatusView.setText(Html.fromHtml(
                    context.getString(R.string.indoor_record_valid_with_num, data.getValidNum(),data.getSubmitTotalNum())));
        }

        return view;
    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    @Override
    public boolean isPullLoadMoreEnable() {
        // Only exact equality turns load-more off: 50 loaded of 120 keeps it on, 120 of 120 turns
        // it off.
        return recordList.size()==totalNum?false:true;
    }

    @Override
    public boolean isXListViewListenerEnable() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Tapping the first data row gives position 1 and item 0; tapping the header gives -1,
        // which getItem turns into null, so nothing opens.
        IndoorRecordValidData data = (IndoorRecordValidData)getItem(position-1);//需要减去头部
        if (data != null) {
            if(data.isNewFormat()){
                // The detail list opens on the first entry of getmFloors() when there is one,
                // otherwise with an empty string.
                if (data.getRawData() != null && data.getRawData().getmFloors().size() > 0){
                    IndoorDetailListActivity.showPhotoDetailAcitivity(context, data.getRawData(), data.getRawData().getmFloors().get(0));
                }else{
                    IndoorDetailListActivity.showPhotoDetailAcitivity(context, data.getRawData(), "");
                }
            }else{
                // Old-format records open IndoorRecPoiDetailsActivity with the raw record put in
                // the extras under the key "IndoorRecResultInfo".
                Bundle bundle = new Bundle();
                bundle.putSerializable("IndoorRecResultInfo", data.getRawData());

                Intent intent = new Intent(context, IndoorRecPoiDetailsActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }


    /**
     * Caches a row's six TextViews; stored as the row view's tag so getView can rebind without
     * looking them up again.
     */
    public static class ViewHolder {
        public TextView priceView;
        public TextView poiTypeView;
        public TextView poiNameView;
        public TextView timeView;
        public TextView passStatusView;
        public TextView amountStatusView;
    }
}
