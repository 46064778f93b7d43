/*
 * Adapts a list of groups for an expandable list, each group pairing a map of header strings with
 * a list of AuditedPicture children. Group rows show the map's title, number, discount and
 * discount reason, with an arrow that follows the expanded state. Child rows show a picture's
 * title, name, thumbnail and fail reason. Both row kinds reuse views through holders kept in the
 * view tag, so each bind sets every text and visibility again. Registered observers are not kept,
 * so the adapter itself never signals changes.
 */
package unnamed;

import android.database.DataSetObserver;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoadDetailAdapter implements ExpandableListAdapter {

    public List<Pair<Map<String, String>, List<AuditedPicture>>> groups = new ArrayList<Pair<Map<String, String>, List<AuditedPicture>>>();

    //合格编辑 TITLE
    public static final String QUALIFIED_EDIT_LABEL = "合格编辑";
    //不合格编辑 TITLE
    public static final String UNQUALIFIED_EDIT_LABEL = "不合格编辑";

    /**
     * Keeps the caller's list itself rather than a copy; a null list makes getGroupCount and
     * isEmpty throw NullPointerException.
     */
    public RoadDetailAdapter(List<Pair<Map<String, String>, List<AuditedPicture>>> groups) {
        this.groups = groups;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public Object getChild(int arg0, int arg1) {
        return groups.get(arg0).second.get(arg1);
    }

    @Override
    public long getChildId(int arg0, int arg1) {
        // Child ids are positions within a group, so they repeat across groups, and hasStableIds
        // reports false.
        return (long) arg1;
    }

    @Override
    public View getChildView(int arg0, int arg1, boolean arg2, View arg3,
                             ViewGroup arg4) {

        ChildViewHolder holder = null;
        // A fresh row is inflated and its views are looked up once into a ChildViewHolder stored
        // as the view tag; a recycled row reuses that holder without calling findViewById again.
        if (arg3 == null) {
            holder = new ChildViewHolder();
            arg3 = LayoutInflater.from(CPApplication.mContext).inflate(R.layout.poiroad_record_audited_result_road_detail_child_item, null);
            holder.iconView = arg3.findViewById(R.id.iv_icon);
            holder.moreView = arg3.findViewById(R.id.iv_more);
            holder.titleView = arg3.findViewById(R.id.tv_title);
            holder.descView = arg3.findViewById(R.id.tv_desc);
            holder.failedLayout = arg3.findViewById(R.id.rlFaild);
            holder.failedView = arg3.findViewById(R.id.tvFaild);
            arg3.setTag(holder);
        } else {
            holder = (ChildViewHolder) arg3.getTag();
        }

        // The group's title decides the description's visibility below: rows under the
        // QUALIFIED_EDIT_LABEL group hide it.
        String title = groups.get(arg0).first.get("title");

        AuditedPicture pictrueData = groups.get(arg0).second.get(arg1);

        holder.titleView.setText(pictrueData.getTitle());

        // A missing or empty name shows the fixed placeholder text instead.
        holder.descView.setText(TextUtils.isEmpty(pictrueData.getName()) ? "未编辑名称" : pictrueData.getName());

        holder.failedView.setText("不合格原因：" + pictrueData.getFailReason());
        // The reason text is set even when empty, but its whole row is hidden then; setting both
        // states on every bind keeps a recycled row from showing a previous child's reason.
        holder.failedLayout.setVisibility(TextUtils.isEmpty(pictrueData.getFailReason()) ? View.GONE : View.VISIBLE);

        holder.descView.setVisibility(QUALIFIED_EDIT_LABEL.equals(title) ? View.GONE : View.VISIBLE);

        // The more icon is hidden on every child row.
        holder.moreView.setVisibility(View.GONE);

        String url_tail = "";
        // Only the first picture id is used, and with none the id part of the image address is
        // empty; for ids a1 and b2 the request ends in a1?type=4.
        if (pictrueData.getPicIds() != null && pictrueData.getPicIds().size() > 0) {
            url_tail = (String) pictrueData.getPicIds().get(0);
        }

        ImageLoaderUtils.loadWithSizes(arg3.getContext(), "https://crowd.example/showpic/" + url_tail + "?type=4", holder.iconView, R.drawable.small_pic_default, R.drawable.image_missed);

        return arg3;
    }

    @Override
    public int getChildrenCount(int arg0) {

        // A null child list counts as zero children.
        return groups.get(arg0).second == null ? 0 : groups.get(arg0).second.size();
    }

    @Override
    public long getCombinedChildId(long arg0, long arg1) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long arg0) {
        return 0;
    }

    @Override
    public Object getGroup(int arg0) {
        return groups.get(arg0);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int arg0) {
        // Group ids are plain positions, so they shift if the list is reordered.
        return (long) arg0;
    }

    @Override
    public View getGroupView(int position, boolean arg1, View arg2,
                             ViewGroup arg3) {

        GroupViewHolder holder;
        if (arg2 == null) {
            holder = new GroupViewHolder();
            arg2 = LayoutInflater.from(CPApplication.mContext).inflate(R.layout.poiroad_record_audited_result_detail_group_item, null);
            holder.titleView = arg2.findViewById(R.id.tv_title);
            holder.subtitleView = arg2.findViewById(R.id.tv_subtitle);
            holder.discountView = arg2.findViewById(R.id.tv_discount);
            holder.discountReasonView = arg2.findViewById(R.id.tv_discount_reason);
            holder.arrowView = arg2.findViewById(R.id.iv_arrow);

            arg2.setTag(holder);
        } else {
            holder = (GroupViewHolder) arg2.getTag();
        }

        // The boolean argument is the expanded state: up arrow when open, down arrow when closed.
        holder.arrowView.setImageResource(arg1 ? R.drawable.arrow_up : R.drawable.arrow_down);

        Map<String, String> map = groups.get(position).first;

        holder.titleView.setText(map.get("title"));

        // Each optional field is written when its value is non-empty and cleared otherwise. For
        // example, discount "8" is shown as "8折".
        if (!TextUtils.isEmpty(map.get("number"))) {
            // For number 12 the subtitle reads (12); the discount reason is wrapped in parentheses
            // the same way below.
            holder.subtitleView.setText("(" + map.get("number") + ")");
        } else {
            holder.subtitleView.setText("");
        }

        if (!TextUtils.isEmpty(map.get("discount"))) {
            holder.discountView.setText(map.get("discount") + "折");
        } else {
            holder.discountView.setText("");
        }

        if (!TextUtils.isEmpty(map.get("discountReason"))) {
            holder.discountReasonView.setText("(" + map.get("discountReason") + ")");

        } else {
            holder.discountReasonView.setText("");
        }
        return arg2;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return groups.size() == 0;
    }

    @Override
    public void onGroupCollapsed(int arg0) {

    }

    @Override
    public void onGroupExpanded(int arg0) {

    }

    @Override
    public void registerDataSetObserver(DataSetObserver arg0) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver arg0) {

    }

    /**
     * Caches the group row's views so findViewById runs once per inflated row.
     */
    public class GroupViewHolder {

        public ImageView arrowView;
        public TextView titleView;
        public TextView subtitleView;
        public TextView discountView;
        public TextView discountReasonView;
    }

    /**
     * Caches the child row's views, including the fail-reason container whose visibility is
     * toggled per child.
     */
    public class ChildViewHolder {

        public ImageView iconView;
        public TextView titleView;
        public TextView descView;
        public ImageView moreView;

        public RelativeLayout failedLayout;
        public TextView failedView;
    }
}
