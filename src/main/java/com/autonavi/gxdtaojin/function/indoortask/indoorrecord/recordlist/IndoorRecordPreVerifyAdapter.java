/*
 * Shows under-review indoor task records in a list, one row per IndoorRecordPreVerifyData, with a
 * type icon, building name, estimated price range, submit time and edited picture count. The list
 * has no edit mode, so the editing and selection methods do nothing. Pull-to-load-more stays
 * enabled until the number of rows equals the total set through setTotalNum.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.DoubleArith;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;

import java.util.LinkedList;
import java.util.List;

/*****
 *         室内任务领取轨迹中 记录审核中的Adapter实现 <br>
 */
public class IndoorRecordPreVerifyAdapter extends IndoorRecordBaseAdapter<IndoorRecordPreVerifyData> {
    private List<IndoorRecordPreVerifyData> items = new LinkedList<IndoorRecordPreVerifyData>();

    private Context context;
    /**
     * Total record count set by setTotalNum and compared with items.size() to decide whether more
     * rows can be loaded.
     */
    private int totalNum = 0;

    public IndoorRecordPreVerifyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean isInEditState() {
        // Rows can't be edited or selected here, so these overrides are empty or return false.
        return false;
    }

    @Override
    public void notifyStateChange(boolean managing) {
    }

    @Override
    public void selectAllItems(boolean selectAll) {
    }

    @Override
    public boolean isAllSelected() {
        return false;
    }

    @Override
    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so they change whenever items change.
        return position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public String getRefreshTime() {
        // The refresh time is the current time at the moment of the call.
        return TimeUtil.now();
    }

    @Override
    public boolean setData(List<IndoorRecordPreVerifyData> result) {
        // Copies the given list into items, so later changes to the caller's list do not show
        // until setData is called again; it always returns true.
        items.clear();
        items.addAll(result);
        notifyDataSetChanged();
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates a row only when no recycled view is given; the ViewHolder kept in the tag saves
        // the findViewById calls when a row is reused.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_indoor_record_preverify, null);
            holder = new ViewHolder();
            holder.tvPoiType = (TextView) convertView.findViewById(R.id.tv_poi_type);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvPoiName = (TextView) convertView.findViewById(R.id.tv_poi_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvPassStatus = (TextView) convertView.findViewById(R.id.tv_pass_status);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        IndoorRecordPreVerifyData data = (IndoorRecordPreVerifyData) getItem(position);
        if (data != null) {
            // New-format records get a different type background from the others.
            holder.tvPoiType.setBackgroundResource(data.isNewFormat() ? R.drawable.gold_record_verify :
                    R.drawable.indoor_rec_pic);
            holder.tvPoiName.setText(data.getBuildName());
            StringBuilder money = new StringBuilder(
                    data.getMoney() == 0 ? "0"
                            : String.valueOf(DoubleArith.round(data.getMoney(), 2))
            ).append(context.getResources().getString(R.string.indoor_record_yuan));//这个金额不用显示
            // The shown price is the estimated range built from the min and max strings as given,
            // not from the money value.
            holder.tvPrice.setText("预估" + data.getMoney_x() + "元~" + data.getMoney_y() + "元");
            // The submit time is formatted by TimeUtil.getTimestampToDate and placed into the
            // submit time string resource.
            holder.tvTime.setText(context.getString(R.string.indoor_record_preverify_submit_time,
                    TimeUtil.getTimestampToDate(data.getSubmitTime(), null)));
            // The picture count is put into a string resource and rendered as HTML, so the
            // resource text may carry markup.
            holder.tvPassStatus.setText(Html.fromHtml(context.getString(R.string.indoor_record_have_edit,
                    data.getPicNum())));
        }
        return convertView;
    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    @Override
    public boolean isXListViewListenerEnable() {
        return true;
    }

    @Override
    public boolean isPullLoadMoreEnable() {
        // Load-more is enabled while the row count differs from totalNum. With 50 rows and a total
        // of 120 it stays on; at 120 rows it turns off.
        return items.size() != totalNum;
    }

    public static class ViewHolder {
        public TextView tvPoiType;
        public TextView tvPrice;
        public TextView tvPoiName;
        public TextView tvTime;
        public TextView tvPassStatus;

        private ViewHolder() {
        }
    }
}
