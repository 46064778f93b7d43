/*
 * Feeds an ExpandableListView with groups of audited report rows. Each group pairs a header map,
 * with the title under KEY_TITLE and optional rate text under KEY_RATE, with its list of item
 * models. getGroupView and getChildView reuse convert views through view holders stored as tags
 * and fill them from the group list. Child rows load a thumbnail for the first picture id through
 * the image loader. The group list is fixed at construction and observers are not kept, so no
 * change notification is ever sent.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.report;

import android.database.DataSetObserver;
import android.graphics.Bitmap;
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
import com.autonavi.gxdtaojin.toolbox.imageloader.ImageLoaderConfigManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PoiRoadAuditedRoadResultReportAdapter implements ExpandableListAdapter {
    /**
     * Keys of each group's header map; the two GROUP_TITLE constants are ready-made title values.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_RATE = "rate";
    public static final String GROUP_TITLE_VALID = "上报有效";
    public static final String GROUP_TITLE_INVALID = "上报无效";
    /**
     * The constructor replaces this initial empty list with its argument; every method
     * dereferences it, so it must not be null.
     */
    private List<Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailReportItemModel>>> groups = new ArrayList<Pair<Map<String,String>,List<PoiRoadAuditedRoadResultDetailReportItemModel>>>();


    /**
     * The caller's list itself is kept, so the caller and the adapter share the same group data.
     */
    public PoiRoadAuditedRoadResultReportAdapter(List<Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailReportItemModel>>> groups) {
        this.groups = groups;
    }

    /**
     * Cached subviews of a group header, stored as the header view's tag.
     */
    public class GroupViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView arrowView;
    }

    /**
     * Cached subviews of a report row, stored as the row view's tag.
     */
    public class ChildViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView descView;
        public ImageView moreView;
        public TextView failedText;
        public RelativeLayout failedLayout;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {}

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {}

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null item list counts as zero children, so the list asks for no rows in that group.
        return groups.get(groupPosition).second == null ? 0 : groups.get(groupPosition).second.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).second.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so ids carry no identity across
        // data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        View rootView = null;
        // A fresh header is inflated only when there is no view to reuse; a recycled view brings
        // its holder back through getTag.
        if (convertView == null) {
            holder = new GroupViewHolder();
            rootView = LayoutInflater.from(CPApplication.mContext).inflate(R.layout.poiroad_record_audited_result_detail_group_item, null);
            holder.titleView = (TextView) rootView.findViewById(lorvario.task.aoi.R.id.tv_title);
            holder.subtitleView = (TextView) rootView.findViewById(R.id.tv_subtitle);
            holder.arrowView = (ImageView) rootView.findViewById(R.id.iv_arrow);
            rootView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
            rootView = convertView;
        }

        // The arrow is set on every bind because a recycled header may still show the other
        // expansion state.
        holder.arrowView.setImageResource(isExpanded ? R.drawable.arrow_up : R.drawable.arrow_down);

        Map<String, String> parentMap = groups.get(groupPosition).first;
        holder.titleView.setText(parentMap.get(KEY_TITLE));
        // A non-empty rate is shown in parentheses, so '30%' becomes '(30%)'. Otherwise the text
        // is cleared so a reused header does not keep an earlier rate.
        if (!TextUtils.isEmpty(parentMap.get(KEY_RATE))) {
            holder.subtitleView.setText("(" + parentMap.get(KEY_RATE) + ")");
        } else {
            holder.subtitleView.setText("");
        }

        return rootView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        View rootView = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            rootView = LayoutInflater.from(CPApplication.mContext).inflate(R.layout.poiroad_record_audited_result_road_detail_child_item, null);
            holder.iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
            holder.moreView = (ImageView) rootView.findViewById(R.id.iv_more);
            holder.titleView = (TextView) rootView.findViewById(lorvario.task.aoi.R.id.tv_title);
            holder.descView = (TextView) rootView.findViewById(R.id.tv_desc);
            holder.failedLayout = (RelativeLayout) rootView.findViewById(R.id.rlFaild);
            holder.failedText = (TextView) rootView.findViewById(R.id.tvFaild);


            rootView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
            rootView = convertView;
        }

        String group = groups.get(groupPosition).first.get(KEY_TITLE);
        PoiRoadAuditedRoadResultDetailReportItemModel model = groups.get(groupPosition).second.get(childPosition);
        // A null row model returns the view without binding anything to it.
        if (null == model) {
            return rootView;
        }

        // The reason row is hidden when the reason is null or empty, even though its text is set
        // first.
        holder.failedText.setText("无效原因：" + model.getReason());
        holder.failedLayout.setVisibility(TextUtils.isEmpty(model.getReason()) ? View.GONE : View.VISIBLE);

        holder.titleView.setText(model.getReport());
        // The description line is hidden in every row this adapter binds.
        holder.descView.setVisibility(View.GONE);

        // The more indicator appears only when there are at least two picture ids.
        holder.moreView.setVisibility(null != model.getIds() && model.getIds().length > 1 ? View.VISIBLE : View.GONE);

        if (null != model.getIds() && model.getIds().length > 0) {
            // Only the first id is loaded as the thumbnail; the image address is built from that
            // id.
            String name = model.getIds()[0];
            String url = null;
            url = "https://media.example/showpic/" + name + "?type=4";

            // Both listeners are empty, so placeholders and failure images come only from the
            // loader options passed here.
            ImageLoader.getInstance().displayImage(url,
                    holder.iconView, ImageLoaderConfigManager.getImageLoaderOptionInList(),
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingCancelled(String arg0, View arg1) {
                        }

                        @Override
                        public void onLoadingComplete(String arg0, View arg1,
                                                      Bitmap arg2) {
                        }

                        @Override
                        public void onLoadingFailed(String arg0, View arg1,
                                                    FailReason arg2) {
                        }

                        @Override
                        public void onLoadingStarted(String arg0, View arg1) {
                        }
                    }, new ImageLoadingProgressListener() {

                        @Override
                        public void onProgressUpdate(String arg0, View arg1,
                                                     int arg2, int arg3) {
                        }
                    });
        } else {
            // Without ids, any pending load for this reused image view is cancelled and the image
            // cleared, so it cannot show an earlier row's picture.
            ImageLoader.getInstance().cancelDisplayTask(holder.iconView);
            holder.iconView.setImageDrawable(null);
        }

        return rootView;

    }


    @Override
    public boolean isEmpty() {
        // Only an empty group list counts as empty; groups with headers but no rows still make the
        // adapter non-empty.
        return groups.size() == 0;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {}

    @Override
    public void onGroupCollapsed(int groupPosition) {}

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Every combined id is 0, so rows cannot be told apart by combined id.
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Reports that not all items are enabled, while isChildSelectable makes each child row
        // selectable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
