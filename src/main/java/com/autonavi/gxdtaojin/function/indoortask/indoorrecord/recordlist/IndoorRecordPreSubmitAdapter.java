/*
 * Adapter for the pre-submit indoor record list; it draws one row per task and handles taps. Each
 * row's price, expiry text and status are chosen by task state: states 4 and 6 give the invalid
 * look, and state 5 or a passed expiry time gives the expired look. In edit mode, tapping a row
 * toggles its check mark and keeps selectedCount in step with the items' selected flags. Outside
 * edit mode, tapping a live task opens a building or floor shooting screen, or a working fragment
 * for old-format tasks. setData keeps each task's selection across reloads by matching task ids.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseActivity;
import com.autonavi.gxdtaojin.function.indoortask.CPBuildingShootedActivity;
import com.autonavi.gxdtaojin.function.indoortask.CPIndoorFloorShootActivity;
import com.autonavi.gxdtaojin.function.map.indoor.CPIndoorWorkingFragment;
import com.autonavi.gxdtaojin.toolbox.DoubleArith;

import java.util.LinkedList;
import java.util.List;

public class IndoorRecordPreSubmitAdapter extends IndoorRecordBaseAdapter<IndoorPreSubmitItemData> {

    /**
     * Cached in each row's tag. position is updated on each bind, so an edit-mode tap can find the
     * item drawn in that row.
     */
    public static class ViewHolder {

        public ImageView checkBtn;
        public TextView poiTypeView;
        public TextView nameView;
        public TextView timeView;
        public TextView priceView;
        public TextView statusView;
        public int position;

        private ViewHolder(){}
    }

    private Activity activity;

    private boolean editMode = false;
    /**
     * Mirrors how many items are selected; setData, onItemClick and selectAllItems keep it
     * current, and isAllSelected compares it with the item count.
     */
    private int selectedCount = 0;

    private List<IndoorPreSubmitItemData> items = new LinkedList<>();

    public IndoorRecordPreSubmitAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies the selected flag from an old item with the same task id onto the new one and counts
     * it. For example, old A (selected) and B with new A and C give a selected A and a count of 1.
     * It always returns true, so the fragment's refreshView always finishes its redraw.
     */
    @Override
    public boolean setData(List<IndoorPreSubmitItemData> data) {
        selectedCount = 0;
        for(IndoorPreSubmitItemData itemData : data) {
            for (IndoorPreSubmitItemData oldItem : items) {
                if (oldItem.getTaskId().equals(itemData.getTaskId())) {
                    itemData.selectItem(oldItem.isSelected());
                    selectedCount += itemData.isSelected() ? 1 : 0;
                }
            }
        }
        // Old items are replaced outright, so a selection on a task missing from the new data is
        // lost.
        items.clear();
        items.addAll(data);
        this.notifyDataSetChanged();
        return true;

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled row reuses the holder stored in its tag instead of looking up the views
        // again.
        if(convertView == null){
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_indoor_record_presubmit, null);

            holder = new ViewHolder();
            holder.checkBtn = (ImageView) convertView.findViewById(R.id.check_btn);
            holder.poiTypeView = (TextView) convertView.findViewById(R.id.tv_poi_type);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_poi_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_pass_status);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        IndoorPreSubmitItemData data = (IndoorPreSubmitItemData) getItem(position);
        if(data == null)
            return convertView;

        holder.position = position;
        holder.poiTypeView.setBackgroundResource(data.isNewFormat() ?
                R.drawable.gold_record_verify :
                R.drawable.indoor_rec_pic);

        holder.nameView.setText(data.getBuildName());

        // task states 4 and 6 mark an invalid task
        if(data.getTaskState() == 4 ||
                data.getTaskState() == 6){
            holder.priceView.setVisibility(View.INVISIBLE);

        }else {
            // Zero is shown as "0"; any other price is rounded to two decimals before the currency
            // suffix is added.
            StringBuilder builder = new StringBuilder(data.getPrice() == 0 ?
                    "0" :
                    String.valueOf(DoubleArith.round(data.getPrice(), 2)))
                    .append(activity.getResources().getString(R.string.indoor_record_yuan));

            holder.priceView.setText(builder);
        }

        if(data.getTaskState() == 6 ||
                data.getTaskState() == 4){
            holder.timeView.setTextColor(activity.getResources().getColor(R.color.red));
            holder.timeView.setText(activity.getResources().getString(R.string.indoor_record_task_invalid));

        }else if(data.getTaskState() == 5 ||
                data.getExpiryCTime() * 1000L < System.currentTimeMillis()){
            holder.timeView.setTextColor(activity.getResources().getColor(R.color.red));
            holder.timeView.setText(activity.getResources().getString(R.string.indoor_record_expired));

        }else{
            holder.timeView.setTextColor(activity.getResources().getColor(R.color.indoor_rec_expired_warn));
            StringBuilder builder = new StringBuilder(data.getExpiryDate())
                    .append(activity.getResources().getString(R.string.indoor_record_expired_str));
            holder.timeView.setText(builder);
        }

        if(data.getTaskState() == 6 ||
                data.getTaskState() == 4){
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.white));
            holder.statusView.setBackgroundColor(activity.getResources().getColor(R.color.indoor_rec_invalid_task));
            holder.statusView.setText(activity.getResources().getString(R.string.indoor_record_invalid_task));

        }else{
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.indoor_rec_expired_warn));
            // New-format tasks show their picture count. Old-format tasks show edited/total while
            // unfinished and the ready-to-submit text once edited reaches total.
            if(data.isNewFormat()){
                holder.statusView.setText(Html.fromHtml(activity.getString(R.string.indoor_record_have_edit, data.getRawData().getPicNum())));
            }else if(data.getTotalNum() > data.getEditedItemNum()){
                holder.statusView.setText(Html.fromHtml(activity.getString(R.string.indoor_record_have_finish, data.getEditedItemNum(), data.getTotalNum())));
            }else{
                holder.statusView.setText(Html.fromHtml(activity.getString(R.string.indoor_record_allow_submit)));
            }
        }

        // The selected state is set even while the check mark is hidden, so entering edit mode
        // shows the current marks.
        holder.checkBtn.setVisibility(editMode ?
                View.VISIBLE:
                View.GONE);
        holder.checkBtn.setSelected(data.isSelected());


        return convertView;
    }

    @Override
    public boolean isInEditState() {
        return editMode;
    }

    @Override
    public void notifyStateChange(boolean isEditState) {
        editMode = isEditState;
        // Leaving edit mode clears every selection, and selectAllItems also redraws the list.
        // Entering edit mode only redraws.
        if(!isEditState){
            selectAllItems(false);
        }else{
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(!editMode){
            if(getCount() < position)
                return;

            // Reads the item at position - 1, treating position as counting one leading row before
            // the items.
            IndoorPreSubmitItemData data = (IndoorPreSubmitItemData) getItem(position - 1);
            // Rows that are invalid (state 4 or 6) or expired (state 5 or a passed expiry time)
            // ignore taps outside edit mode.
            if(data.getTaskState() == 6 ||
                    data.getTaskState() == 4){
                return;

            }else if(data.getTaskState() == 5 ||
                    data.getExpiryCTime() * 1000L < System.currentTimeMillis()){
                return;
            }

            if(data.getTaskState() == 6 ||
                    data.getTaskState() == 4){

                Toast.makeText(activity, activity.getResources().getString(R.string.indoor_record_task_reget), Toast.LENGTH_SHORT).show();

            }else if(data.isNewFormat()){

                if(data.haveShotBuildPhoto()){
                    CPIndoorFloorShootActivity.show(activity, data.getRawData(), 0);
                }else{
                    CPBuildingShootedActivity.show(activity, data.getRawData(), false, 0);
                }

            }else{
                // The old-format path casts activity to PlugBaseActivity to start the working
                // fragment, with the raw task data passed as an argument.
                Bundle bundle = new Bundle();
                bundle.putSerializable("IndoorTaskDataInfo", data.getRawData());

                CPIndoorWorkingFragment fragment = new CPIndoorWorkingFragment();
                fragment.setArguments(bundle);
                ((PlugBaseActivity)activity).startFragment(fragment);
            }

        }else{
            ViewHolder holder = (ViewHolder) view.getTag();
            if(holder != null){

                // Flips the check mark, moves selectedCount by one in the same direction and
                // stores the new state on the item, then reports whether every item is now
                // selected.
                holder.checkBtn.setSelected(!holder.checkBtn.isSelected());
                selectedCount += holder.checkBtn.isSelected() ? 1 : -1;

                IndoorPreSubmitItemData data = (IndoorPreSubmitItemData) getItem(holder.position);
                if(data != null){
                    data.selectItem(holder.checkBtn.isSelected());
                }

                notifyAllSelectChange(isAllSelected());
            }
        }
    }

    @Override
    public int selectedNum() {
        return selectedCount;
    }

    @Override
    public void selectAllItems(boolean isSelected) {
        for(IndoorPreSubmitItemData data : items) {
            data.selectItem(isSelected);
        }
        // Sets the count directly instead of counting, which matches the loop above that marks
        // every item the same way.
        selectedCount = isSelected ? items.size() : 0;
        this.notifyDataSetChanged();
    }

    @Override
    public boolean isAllSelected() {
        // An empty list counts as all selected, since 0 equals 0.
        return selectedCount == items.size();
    }

    /**
     * Fixed settings: no refresh time, no XListView listener, and both pull refresh and pull
     * load-more off, so the fragment turns both gestures off whenever it refreshes.
     */
    @Override
    public String getRefreshTime() {
        return "";
    }

    @Override
    public boolean isXListViewListenerEnable() {
        return false;
    }

    @Override
    public void setTotalNum(int num) {

    }

    @Override
    public boolean isPullRefreshEnable() {
        return false;
    }

    @Override
    public boolean isPullLoadMoreEnable() {
        return false;
    }
}
