/*
 * Feeds an expandable list with audit results, where each group is a pair of a string map of group
 * labels and a list of photos shown as its children. The group and child view methods inflate a
 * layout only when no recycled view is given. They cache the widget references in a holder stored
 * as the view's tag, then fill the widgets from the pair at the requested position. Children of
 * the group titled ALL_LABEL hide the hint text and the "more" icon. Registering data-set
 * observers has no effect, and ids are plain positions with stable ids reported as off.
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

public class AuditResultAdapter implements ExpandableListAdapter {
    public static final String ALL_LABEL = "全部照片";
    public static final String UNQUALIFIED_LABEL = "不合格照片";
    /**
     * In each entry, first maps "title", "number", "discount" and "discountReason" to display
     * text, and second holds that group's photos, which may be null.
     */
    public List<Pair<Map<String, String>, List<AuditPhoto>>> groups = new ArrayList();

    /**
     * Keeps a child row's widgets so findViewById runs once per inflated row rather than on every
     * bind.
     */
    public class ChildViewHolder {
        public ImageView icon;
        public ImageView more;
        public TextView title;
        public TextView desc;
        public RelativeLayout failedLayout;
        public TextView failedReason;

        public ChildViewHolder() {
        }
    }

    public class GroupViewHolder {
        public TextView title;
        public TextView subtitle;
        public TextView discount;
        public TextView discountReason;
        public ImageView arrow;

        public GroupViewHolder() {
        }
    }

    /**
     * The given list is kept by reference, so changes to it show up the next time rows are bound.
     */
    public AuditResultAdapter(List<Pair<Map<String, String>, List<AuditPhoto>>> list) {
        this.groups = list;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the photo list directly, unlike getChildrenCount, which treats a null list as
        // empty.
        return this.groups.get(groupPosition).second.get(childPosition);
    }

    @Override // android.widget.ExpandableListAdapter
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, and the combined ids below are always 0.
        return childPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            // Inflates with the application context and no parent, so the layout's root layout
            // parameters are not applied from a parent.
            convertView = LayoutInflater.from(CPApplication.mContext).inflate(R.layout.poiroad_record_audited_result_road_detail_child_item, (ViewGroup) null);
            childViewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            childViewHolder.more = (ImageView) convertView.findViewById(R.id.iv_more);
            childViewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            childViewHolder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
            childViewHolder.failedLayout = (RelativeLayout) convertView.findViewById(R.id.rlFaild);
            childViewHolder.failedReason = (TextView) convertView.findViewById(R.id.tvFaild);
            // The tag carries the holder, and the else branch reads it back when the view is
            // recycled.
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The group title decides whether this child belongs to the ALL_LABEL group.
        String groupTitle = this.groups.get(groupPosition).first.get("title");
        AuditPhoto photo = this.groups.get(groupPosition).second.get(childPosition);
        childViewHolder.desc.setText("点击图片查看审核参考照片组");
        childViewHolder.failedReason.setText("不合格原因：" + photo.getReason());
        // 8 and 0 are View.GONE and View.VISIBLE, so the failure row shows only when the photo has
        // a non-empty reason.
        childViewHolder.failedLayout.setVisibility(TextUtils.isEmpty(photo.getReason()) ? 8 : 0);
        childViewHolder.title.setText("照片" + photo.getNumber());
        boolean isAll = ALL_LABEL.equals(groupTitle);
        childViewHolder.desc.setVisibility(isAll ? 8 : 0);
        // The arrow shows only outside the ALL_LABEL group and when there are at least two
        // references, e.g. 2 references show it, while 1 or null hide it.
        childViewHolder.more.setVisibility((isAll || photo.getReferences() == null || photo.getReferences().size() <= 1) ? 8 : 0);
        // The thumbnail URL is the photo path plus a type=4 query, with one drawable shown while
        // loading and another on failure.
        ImageLoaderUtils.loadWithSizes(convertView.getContext(), "https://images.example/showpic/" + photo.getPath() + "?type=4", childViewHolder.icon, R.drawable.small_pic_default, R.drawable.image_missed);
        return convertView;
    }

    @Override // android.widget.ExpandableListAdapter
    public int getChildrenCount(int groupPosition) {
        // A null photo list counts as zero children.
        return this.groups.get(groupPosition).second == null ? 0 : this.groups.get(groupPosition).second.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public long getCombinedChildId(long groupId, long childId) {
        return 0L;
    }

    @Override // android.widget.ExpandableListAdapter
    public long getCombinedGroupId(long groupId) {
        return 0L;
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override // android.widget.ExpandableListAdapter
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            view = LayoutInflater.from(CPApplication.mContext).inflate(R.layout.poiroad_record_audited_result_detail_group_item, (ViewGroup) null);
            groupViewHolder.title = (TextView) view.findViewById(R.id.tv_title);
            groupViewHolder.subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
            groupViewHolder.discount = (TextView) view.findViewById(R.id.tv_discount);
            groupViewHolder.discountReason = (TextView) view.findViewById(R.id.tv_discount_reason);
            groupViewHolder.arrow = (ImageView) view.findViewById(R.id.iv_arrow);
            view.setTag(groupViewHolder);
        } else {
            view = convertView;
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The arrow points up while the group is expanded and down while it is collapsed.
        groupViewHolder.arrow.setImageResource(isExpanded ? R.drawable.arrow_up : R.drawable.arrow_down);
        Map<String, String> groupInfo = this.groups.get(groupPosition).first;
        // A missing title gives null to setText.
        groupViewHolder.title.setText(groupInfo.get("title"));
        // Optional fields are written when non-empty and cleared otherwise. The number and discount
        // reason are wrapped in parentheses, and the discount gets a suffix, e.g. "8" becomes "8折".
        if (!TextUtils.isEmpty(groupInfo.get("number"))) {
            groupViewHolder.subtitle.setText("(" + groupInfo.get("number") + ")");
        } else {
            groupViewHolder.subtitle.setText("");
        }
        if (!TextUtils.isEmpty(groupInfo.get("discount"))) {
            groupViewHolder.discount.setText(groupInfo.get("discount") + "折");
        } else {
            groupViewHolder.discount.setText("");
        }
        if (!TextUtils.isEmpty(groupInfo.get("discountReason"))) {
            groupViewHolder.discountReason.setText("(" + groupInfo.get("discountReason") + ")");
        } else {
            groupViewHolder.discountReason.setText("");
        }
        return view;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean hasStableIds() {
        return false;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean isEmpty() {
        // Only the number of groups is checked, so groups with no photos still make the adapter
        // non-empty.
        return this.groups.size() == 0;
    }

    @Override // android.widget.ExpandableListAdapter
    public void onGroupCollapsed(int groupPosition) {
    }

    @Override // android.widget.ExpandableListAdapter
    public void onGroupExpanded(int groupPosition) {
    }

    @Override // android.widget.ExpandableListAdapter
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override // android.widget.ExpandableListAdapter
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
