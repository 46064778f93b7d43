/*
 * Feeds an expandable list with groups of audited road items. Each group is a Pair: its first
 * element is a map of header strings read under the KEY_ constants, and its second is the list of
 * child item models. getGroupView fills a header row from that map, and getChildView fills one row
 * per child model. Both reuse recycled views through holder objects kept as view tags. Whether a
 * group counts as failed depends on its title text alone, and that decides which flags and whether
 * the failure-reason layout a child row shows.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.pack;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;

import java.util.List;
import java.util.Map;

/**
 * 包详情 图片审核 适配器
 */
public class PoiRoadAuditedPackResultPictureAdapter implements ExpandableListAdapter {

    /**
     * Keys into each group's header map. getGroupView reads all four keys, and getChildView reads
     * KEY_TITLE to decide whether the group is the failed one.
     */
    public static final String KEY_NUMBER          = "number";
    
    public static final String KEY_TITLE           = "title";
    public static final String KEY_DISCOUNT        = "discount";
    public static final String KEY_DISCOUNT_REASON = "discountReason";

    /**
     * Each entry is one group: first holds header strings by key, second holds the child rows in
     * display order. Positions from the list index directly into both.
     */
    private List<Pair<Map<String, String>, List<PoiRoadAuditedPackResultDetailPictureItemModel>>> groups;
    
    /**
     * Keeps the given list itself rather than a copy, so the counts and rows follow its current
     * contents. A null list would make every count call throw.
     */
    public PoiRoadAuditedPackResultPictureAdapter(List<Pair<Map<String, String>, List<PoiRoadAuditedPackResultDetailPictureItemModel>>> gps) {
        groups = gps;
    }
    
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).second.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions and hasStableIds is false, so an id does not follow an item when
        // the list changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (null == convertView) {
            holder = new ChildViewHolder();
            // Inflated with no parent, so this call does not apply the layout params of the item
            // layout's root. The holder caches each lookup, so recycled rows skip findViewById.
            convertView = LayoutInflater.from(CPApplication.mContext).inflate(
                    R.layout.poiroad_record_audited_result_detail_child_item, null);
            holder.poiName = (TextView)convertView.findViewById(R.id.tv_poi_name);
            holder.income = (TextView)convertView.findViewById(R.id.tvIncome);
            holder.mileage = (TextView)convertView.findViewById(R.id.tvMile);
            holder.finishRate = (TextView)convertView.findViewById(R.id.tvFinishRate);
            holder.rewardFlag = (ImageView)convertView.findViewById(R.id.iv_record_reward_flag);
            holder.doorFlag = (ImageView)convertView.findViewById(R.id.ivDoorFlag);
            holder.moneyFlag = (TextView)convertView.findViewById(R.id.tvMoneyFlag);
            holder.failFlag = (ImageView)convertView.findViewById(R.id.ivFailFlag);
            holder.failedLayout = (RelativeLayout)convertView.findViewById(R.id.rlFaild);
            holder.failedText = (TextView)convertView.findViewById(R.id.tvFaild);
            holder.discountTag = (TextView)convertView.findViewById(R.id.tv_discount_tag);
            holder.buildFlag = (ImageView)convertView.findViewById(R.id.iv_record_build_flag);
            
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder)convertView.getTag();
        }
        
        PoiRoadAuditedPackResultDetailPictureItemModel data = groups.get(groupPosition).second.get(childPosition);
        // The row's first text shows the road id.
        holder.poiName.setText(data.getRoadId());
        
        Context context = holder.income.getContext();
        holder.income.setText(Html.fromHtml(context.getString(R.string.roadpack_audited_road_list_income, data.getMoney())));
        
        // Price mode 1 shows length and finish rate; any other mode shows the POI count in the
        // mileage view instead. The finish rate is scaled by 100 for its format, so 0.85 becomes
        // 85.
        if (data.getPriceMode() == 1) {
            holder.mileage.setText(Html.fromHtml(context.getString(R.string.roadpack_audited_road_list_fix_price_mile, data.getLength())));
            holder.finishRate.setText(context.getString(R.string.roadpack_audited_road_list_finish_radio, data.getFinishRate() * 100));
        } else {
            holder.mileage.setText(Html.fromHtml(context.getString(R.string.roadpack_audited_road_list_poi_mile, data.getPoiNum())));
        }
        
        // Every flag below is set on each bind, because a recycled view still carries the
        // visibility of the row it showed before. The reward flag shows only for
        // ROAD_TASK_TYPE_AWARD.
        holder.rewardFlag.setVisibility(data.getTaskType() == PoiRoadTaskInfo.ROAD_TASK_TYPE_AWARD ? View.VISIBLE : View.GONE);
        holder.doorFlag.setVisibility(data.isDoorFlag() ? View.VISIBLE : View.GONE);
        
        // A group counts as failed only when its title equals this exact literal. A missing title
        // gives false, because equals is called on the literal.
        boolean isFailed = ("不合格道路".equals(groups.get(groupPosition).first.get(KEY_TITLE)));
        //钱包状态 0未到账 1已到账
        int moneyFlag = data.getMoneyFlag();
        // Values other than 0 and 1 leave the wallet label empty.
        String moneyText = "";
        if(0 == moneyFlag){
            moneyText = "钱包未到账";
        }else if(1 == moneyFlag){
            moneyText = "钱包已到账";
        }else{
            moneyText = "";
        }

        // The wallet label is hidden in the failed group and whenever money is zero or negative.
        // For example, money 0 hides it even when the flag is 1.
        holder.moneyFlag.setVisibility((isFailed || data.getMoney() <= 0) ? View.GONE : View.VISIBLE);
        holder.moneyFlag.setText(moneyText);
        // The reason text is always filled, but its layout only shows in the failed group.
        holder.failedText.setText(context.getString(R.string.roadpack_audited_road_list_failed_reason, data.getAuditReason()));
        holder.failedLayout.setVisibility(isFailed ? View.VISIBLE : View.GONE);
        // 图片标记(1不正常)，仅在非不合格分组中显示
        holder.failFlag.setVisibility(data.getInvalidPicFlag() == 1 && !isFailed ? View.VISIBLE : View.GONE);
        
        // Discount is a fraction scaled by 10 for display, so 0.8 gives 8.0. The tag shows only
        // for values strictly between 0 and 1, so both 1 and 0 hide it.
        holder.discountTag.setText(context.getString(R.string.roadpack_audited_road_list_discount, data.getDiscount() * 10.0));
        holder.discountTag.setVisibility(data.getDiscount() < 1 && data.getDiscount() > 0 ? View.VISIBLE : View.GONE);
        // The building flag follows isBuildAround directly.
        if (!data.isBuildAround()) {
            holder.buildFlag.setVisibility(View.GONE);
        } else {
            holder.buildFlag.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).second.size();
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Both combined ids are always 0, so combined ids do not tell groups or children apart.
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        GroupViewHolder holder;
        if (null == convertView) {
            holder = new GroupViewHolder();
            // Group headers follow the same inflate-once, tag-the-holder pattern as child rows.
            convertView = LayoutInflater.from(CPApplication.mContext).inflate(R.layout.poiroad_record_audited_result_detail_group_item, null);
            holder.title = (TextView)convertView.findViewById(lorvario.task.aoi.R.id.tv_title);
            holder.subtitle = (TextView)convertView.findViewById(R.id.tv_subtitle);
            holder.discount = (TextView)convertView.findViewById(R.id.tv_discount);
            holder.discountReason = (TextView)convertView.findViewById(R.id.tv_discount_reason);
            holder.arrow = (ImageView)convertView.findViewById(R.id.iv_arrow);
            
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder)convertView.getTag();
        }
        
        // The arrow points up while the group is expanded and down while it is collapsed, chosen
        // fresh on each bind.
        holder.arrow.setImageResource(isExpanded ? R.drawable.arrow_up : R.drawable.arrow_down);
        
        Map<String, String> data = groups.get(groupPosition).first;
        Context context = holder.title.getContext();
        holder.title.setText(data.get(KEY_TITLE));
        // For each optional header field, a null or empty value clears the text.
        if(!TextUtils.isEmpty(data.get(KEY_NUMBER))){
            holder.subtitle.setText(context.getString(R.string.roadpack_audited_road_list_subtitle, data.get(KEY_NUMBER)));
        } else {
            holder.subtitle.setText("");
        }
        
        if(!TextUtils.isEmpty(data.get(KEY_DISCOUNT))){
            holder.discount.setText(data.get(KEY_DISCOUNT));
        } else {
            holder.discount.setText("");
        }
        
        if(!TextUtils.isEmpty(data.get(KEY_DISCOUNT_REASON))){
            holder.discountReason.setText(data.get(KEY_DISCOUNT_REASON));
        } else {
            holder.discountReason.setText("");
        }
        
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable even though areAllItemsEnabled returns false.
        return true;
    }

    @Override
    public boolean isEmpty() {
        // True only when there are no groups; groups with zero children still count as content.
        return (groups.size() == 0);
    }

    /**
     * Expand and collapse need no bookkeeping here, because getGroupView picks the arrow from
     * isExpanded.
     */
    @Override
    public void onGroupCollapsed(int groupPosition) {
        
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }
    
    /**
     * Child row views, found once at inflation and kept as the row's tag.
     */
    public class ChildViewHolder{
        /** 道路id */
        public TextView poiName;
        /** 收益 */
        public TextView income;
        /** 里程 */
        public TextView mileage;
        /** 完成率 */
        public TextView finishRate;
        /** 悬赏道路显示标志 */
        public ImageView rewardFlag;
        /** 需要进门道路 */
        public ImageView doorFlag;
        /** 钱包标记 */
        public TextView moneyFlag;
        /** 审核失败原因*/
        public TextView failedText;
        /** 图片异常标记 */
        public ImageView failFlag;
        /** 审核失败原因布局 */
        public RelativeLayout failedLayout;
        /** 折扣 */
        public TextView discountTag;
        /** 包含建筑物道路标记 */
        public ImageView buildFlag;
    }
    
    
    /**
     * Header row views, cached the same way as the child holder.
     */
    public class GroupViewHolder{
        public TextView title;
        public TextView subtitle;
        public ImageView arrow;
        /** 折扣 */
        public TextView discount;
        /** 减免原因 */
        public TextView discountReason;
    }
}
