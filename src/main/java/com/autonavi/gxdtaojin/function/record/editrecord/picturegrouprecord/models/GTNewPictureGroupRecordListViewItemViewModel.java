/*
 * Turns one EditTaskGroupInfo into the model for a picture-group record list row and binds that
 * model to a recycled list row. The constructor works out the title, a coloured picture-count line
 * and a detail string once. configItemForViewModel reads those fields to show one of two text
 * arrangements inside the same inflated view, then attaches or clears a click handler. canClick is
 * not assigned in this class, so it stays false unless a caller sets it before the row is bound.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.picturegrouprecord.models;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.EditTaskGroupInfo;
import com.autonavi.gxdtaojin.function.CPNotEditTagEditActivity;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordListViewFragment;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordViewModelInterface;

public class GTNewPictureGroupRecordListViewItemViewModel implements GTNewRecordViewModelInterface
{
	/**
	 * The same constant is the detail text for edit type 0 and the value that binding compares
	 * against to pick the tip colour, so changing it changes both.
	 */
	public final String NOTSHOP = "无商铺";
	public String title;
	public Spanned subTitle;
	public String detailText;
	public String taskId;
	public String groupId;
	public boolean canClick;
	
	public GTNewPictureGroupRecordListViewItemViewModel(EditTaskGroupInfo groupInfo) {
		taskId = groupInfo.mTaskId;
		groupId = groupInfo.mGroupId;
		title = groupInfo.mGroupName;
		subTitle = buildPicNumText(groupInfo.mPicNum);
		// Edit type 0 always shows the fixed no-shop text. Any other type falls through to joining
		// the name list.
		if (groupInfo.mEditType == 0) {
			detailText = NOTSHOP;
		} else {
			// A null or empty list leaves detailText null. Binding treats that as empty and shows
			// the title-only arrangement.
			if (groupInfo.mNameList == null || groupInfo.mNameList.size() == 0) {
				detailText = null;
			} else {
				detailText = "";
				int size = groupInfo.mNameList.size();
				// Names are joined with "、" between them but not after the last one. For example,
				// [A, B, C] becomes "A、B、C" and [A] becomes "A".
				for (int i=0; i<size; i++) {
					detailText += groupInfo.mNameList.get(i);
					if (i != size -1) {
						detailText += "、";
					}
				}
			}
		}
	}
	
	/**
	 * The count is wrapped in font tags so the number stands out in blue between grey words. For
	 * example, num 5 renders as grey "共", blue "5", then grey "张" followed by spacing.
	 */
	private Spanned buildPicNumText(int num) {
		String colorFormat = "<font color='#666666'>共</font>"+"<font color='#0091ff'>"+num+"</font>"+
				"<font color='#666666'>张&nbsp&nbsp</font>"+"<font color='#0091ff'>";
		return Html.fromHtml(colorFormat);
	}
	
	// 创建Cell的视图
	@Override
	public View configItemForViewModel(LayoutInflater inflater, final int position, View convertView, ViewGroup parent, final GTNewRecordListViewFragment fragment) {
		// The holder is stored as the row's tag on first inflation and read back on reuse, so a
		// recycled convertView must still carry this holder as its tag.
		ViewHolder holder;
		View view = null;
		if (convertView == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.record_new_picturegrouprecord_item, parent, false);
			holder.itemLayout = (RelativeLayout) view.findViewById(R.id.pictureGroupRecordItem);
			holder.titleView1 = (TextView) view.findViewById(R.id.titleView1);
			holder.subTitleView1 = (TextView) view.findViewById(R.id.subTitleView1);
			holder.titleView2 = (TextView) view.findViewById(R.id.titleView2);
			holder.subTitleView2 = (TextView) view.findViewById(R.id.subTitleView2);
			holder.detailTextView = (TextView) view.findViewById(R.id.detailTextView);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder)view.getTag();
		}
		
		// Both arrangements live in one row layout. Each branch sets the visibility of all five
		// text views because a recycled row may still show the other arrangement.
		if (TextUtils.isEmpty(detailText)) {
			holder.titleView1.setVisibility(View.GONE);
			holder.subTitleView1.setVisibility(View.GONE);
			holder.detailTextView.setVisibility(View.GONE);
			
			holder.titleView2.setVisibility(View.VISIBLE);
			holder.subTitleView2.setVisibility(View.VISIBLE);
			
			holder.titleView2.setText(title);
			holder.subTitleView2.setText(subTitle);
		} else {
			holder.titleView1.setVisibility(View.VISIBLE);
			holder.subTitleView1.setVisibility(View.VISIBLE);
			holder.detailTextView.setVisibility(View.VISIBLE);
			
			holder.titleView2.setVisibility(View.GONE);
			holder.subTitleView2.setVisibility(View.GONE);
			
			holder.titleView1.setText(title);
			holder.subTitleView1.setText(subTitle);
			holder.detailTextView.setText(detailText);
			// The no-shop text gets plot_tip colour and real names get plot_address colour.
			// Setting the colour in both branches resets whatever a recycled row had.
			if (detailText.equals(NOTSHOP)) {
				holder.detailTextView.setTextColor(holder.detailTextView.getResources().getColor(R.color.plot_tip));
			} else {
				holder.detailTextView.setTextColor(holder.detailTextView.getResources().getColor(R.color.plot_address));
			}
		}
		
		// The listener captures the fragment, taskId and position of this bind. Clearing it in the
		// other branch stops a recycled row from firing an earlier item's handler.
		if (canClick) {
			holder.itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CPNotEditTagEditActivity.show(fragment, taskId, position);
				}
			});
		} else {
			holder.itemLayout.setOnClickListener(null);
		}
		
		return view;
	}
	
	// layout cell view 里面包含的 view
	public class ViewHolder {
		public RelativeLayout itemLayout;
		public TextView titleView1;
		public TextView subTitleView1;
		public TextView titleView2;
		public TextView subTitleView2;
		public TextView detailTextView;
	}

}
