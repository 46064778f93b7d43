/*
 * Feeds an expandable list with audited road photos, where each group is a Pair of a header map
 * and a list of photo items. getGroupView fills the header from the map keys title, number,
 * discount and discountReason. getChildView fills a row from one item and uses the group's title
 * to tell the all-photos group apart from the others. Both views recycle rows through a holder
 * stored in the view's tag, and each child starts an asynchronous thumbnail load through the
 * shared ImageLoader. The constructor keeps the caller's list itself, and observers are not
 * stored, so the adapter announces no changes to it.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.picture;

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

public class PoiRoadAuditedRoadResultPictureAdapter implements
		ExpandableListAdapter {

	/**
	 * View references for one photo row, attached as the row's tag so a recycled row skips the
	 * findViewById lookups.
	 */
	public class PictureChildHolder {
		public TextView titleView;
		public TextView descView;
		public RelativeLayout failLayout;
		public TextView reasonView;
		public ImageView icon;
		public ImageView moreIcon;
	}

	public class PictureGroupHolder {
		public TextView titleView;
		public TextView subtitleView;
		public TextView discountView;
		public TextView discountReasonView;
		public ImageView arrowIcon;
	}
	// 分组标题
	public static final String GROUP_TITLE_FAIL = "不合格照片";
	public static final String GROUP_TITLE_ALL = "全部照片";
	/**
	 * Each entry pairs header values with that group's photo items; the constructor swaps this
	 * empty list for the caller's list without copying it.
	 */
	private List<Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailPictureItemModel>>> groups = new ArrayList<Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailPictureItemModel>>>();

	public PoiRoadAuditedRoadResultPictureAdapter(
			List<Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailPictureItemModel>>> groups) {
		this.groups = groups;
	}

	/**
	 * Reports that not every item is enabled, though isChildSelectable below returns true for
	 * every child.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).second.get(childPosition);
	}

	/**
	 * Child ids are positions within the group, so they repeat across groups, consistent with
	 * hasStableIds returning false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		PictureChildHolder holder;
		// With no recycled row, a fresh layout is inflated, its views are found once and the
		// holder is attached as the tag; otherwise the stored holder is read back.
		if (convertView == null) {
			holder = new PictureChildHolder();
			convertView = LayoutInflater.from(CPApplication.mContext).inflate(
					R.layout.poiroad_record_audited_result_road_detail_child_item,
					null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.moreIcon = (ImageView) convertView.findViewById(R.id.iv_more);
			holder.titleView = (TextView) convertView
					.findViewById(lorvario.task.aoi.R.id.tv_title);
			holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.failLayout = (RelativeLayout) convertView.findViewById(R.id.rlFaild);
			holder.reasonView = (TextView) convertView.findViewById(R.id.tvFaild);
			convertView.setTag(holder);

		} else {
			holder = (PictureChildHolder) convertView.getTag();
		}
		// A missing title reads as null and is treated like any group other than the all-photos
		// one.
		String groupTitle = groups.get(groupPosition).first.get("title");
		
		PoiRoadAuditedRoadResultDetailPictureItemModel model = groups.get(groupPosition).second.get(childPosition);
		
		// Every row gets the same fixed description; the visibility check below hides it in the
		// all-photos group.
		holder.descView.setText("点击图片查看审核参考照片组");
		holder.reasonView.setText("不合格原因：" + model.getReason());
		// The reason text is always written, but its layout is shown only for a non-empty reason,
		// so a null or empty reason hides the fail section.
		holder.failLayout.setVisibility(TextUtils.isEmpty(model.getReason()) ? View.GONE : View.VISIBLE);
		
		holder.titleView.setText("照片" + model.getOrderInTotal()); // 第几条
		// Rows in the group titled GROUP_TITLE_ALL hide the description, and rows in every other
		// group show it.
		holder.descView.setVisibility(GROUP_TITLE_ALL.equals(groupTitle) ? View.GONE : View.VISIBLE);
		// Shows the more icon only outside the all-photos group and only when failIds has at least
		// two entries; for example, a fail-group item with two pairs shows it, and one with a
		// single pair hides it.
		holder.moreIcon.setVisibility((GROUP_TITLE_ALL.equals(groupTitle) || model.getFailIds() == null || model.getFailIds().size() <= 1) ? View.GONE : View.VISIBLE);
		
		// Unlike the edit adapter, the thumbnail uses the item's own id rather than an entry of a
		// list.
		String url = "https://pics.example/showpic/" + model.getId() + "?type=4";
		// The load is asynchronous and every listener callback is empty, so its outcome triggers
		// nothing in this adapter.
		ImageLoader.getInstance().displayImage(url, holder.icon, ImageLoaderConfigManager.getImageLoaderOptionInList(),
				new ImageLoadingListener() {

					@Override
					public void onLoadingCancelled(String arg0, View arg1) {

					}

					@Override
					public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {

					}

					@Override
					public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

					}

					@Override
					public void onLoadingStarted(String arg0, View arg1) {

					}
				}, new ImageLoadingProgressListener() {

					@Override
					public void onProgressUpdate(String arg0, View arg1, int arg2, int arg3) {

					}
				});
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null child list counts as zero children, so no child views are requested for that
		// group.
		return groups.get(groupPosition).second == null ? 0 : groups.get(
				groupPosition).second.size();
	}

	/**
	 * Returns 0 for every pair, so all groups and children share one combined id.
	 */
	@Override
	public long getCombinedChildId(long groupId, long childId) {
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
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		PictureGroupHolder holder;

		if (convertView == null) {
			holder = new PictureGroupHolder();
			convertView = LayoutInflater.from(CPApplication.mContext).inflate(
					R.layout.poiroad_record_audited_result_detail_group_item,
					null);
			holder.titleView = (TextView) convertView.findViewById(lorvario.task.aoi.R.id.tv_title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_subtitle);
			holder.discountView = (TextView) convertView.findViewById(R.id.tv_discount);
			holder.discountReasonView = (TextView) convertView.findViewById(R.id.tv_discount_reason);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_arrow);
			convertView.setTag(holder);
		} else {
			holder = (PictureGroupHolder) convertView.getTag();
		}

		// Set on every bind because a recycled header may come from a group in the other expansion
		// state.
		holder.arrowIcon.setImageResource(isExpanded ? R.drawable.arrow_up : R.drawable.arrow_down);
		// Keys absent from this map read as null and take the empty-text branches below.
		Map<String, String> groupInfoMap = groups.get(groupPosition).first;
		holder.titleView.setText(groupInfoMap.get("title"));
		// Each header field is set only when its value is non-empty; otherwise the view is
		// cleared. E.g. number "3" shows "(3)", discount "8" shows "8折".
		if (!TextUtils.isEmpty(groupInfoMap.get("number"))) {
			holder.subtitleView.setText("(" + groupInfoMap.get("number") + ")");
		} else {
			holder.subtitleView.setText("");
		}
		if (!TextUtils.isEmpty(groupInfoMap.get("discount"))) {
			holder.discountView.setText(groupInfoMap.get("discount") + "折");
		} else {
			holder.discountView.setText("");
		}
		if (!TextUtils.isEmpty(groupInfoMap.get("discountReason"))) {
			holder.discountReasonView.setText("(" + groupInfoMap.get("discountReason") + ")");
		} else {
			holder.discountReasonView.setText("");
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * True only with no groups at all; groups holding empty child lists still count as content.
	 */
	@Override
	public boolean isEmpty() {
		return groups.size() == 0 ? true : false;
	}

	/**
	 * Expansion is not tracked here; the current state reaches getGroupView through isExpanded.
	 */
	@Override
	public void onGroupCollapsed(int groupPosition) {

	}

	@Override
	public void onGroupExpanded(int groupPosition) {
	}

	/**
	 * Observers are not kept, so this adapter sends no change notifications to the list.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}

}
