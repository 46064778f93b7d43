/*
 * Backs a list that mixes task entries and group headers, where each entry reports its own view
 * type and can build its own row view. For each position, getView first marks a task entry as the
 * last of its group, then picks a recycled view or a new one, then asks the view to fill itself
 * from the entry.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskBaseInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskGroupInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskItemInfo;

import java.util.LinkedList;
import java.util.List;

public class CPHistoryTaskListAdapter extends BaseAdapter {
	/**
	 * Holds its own copies of the caller's entry references, so later changes to the caller's list
	 * do not show until updateData is called.
	 */
	private List<CPMyTaskBaseInfo> items = new LinkedList<>();
	private Context                context;
	
	
	public CPHistoryTaskListAdapter(@NonNull final Context context, final List<CPMyTaskBaseInfo> items) {
		this.context = context;
		if(items != null)
			this.items.addAll(items);
	}
	
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	
	@Override
	public Object getItem(final int position) {
		return items.get(position);
	}
	
	
	@Override
	public int getItemViewType(final int position) {
		return items.get(position)
				.viewType();
	}
	
	
	@Override
	public long getItemId(final int position) {
		// The id is just the position, so ids are not stable when updateData reorders entries.
		return position;
	}
	
	@Override
	public View getView(final int position, final View view, final ViewGroup parent) {
		final CPMyTaskBaseInfo item = (CPMyTaskBaseInfo) getItem(position);
		// An entry is last when it sits at the end or the next entry is a group; with 5 entries,
		// position 4 matches the first test, so position 5 is never read.
		if(item instanceof CPMyTaskItemInfo) {
			((CPMyTaskItemInfo) item).isLastOne = getCount() - 1 == position || getItem(position + 1) instanceof CPMyTaskGroupInfo;
		}
		
		// view type 0 is a task item, 2 is a group header
		CPMyTaskBaseView taskView;
		// A recycled view is reused only when its class fits this type; type 1 entries always get
		// a fresh view.
		if(view != null && ((getItemViewType(position) == 0
		                     && view instanceof CPMyTaskItemView) || (getItemViewType(position) == 2 && view instanceof CPMyTaskGroupView))) {
			taskView = (CPMyTaskBaseView) view;
		} else {
			taskView = item.createView(context);
		}
		
		taskView.updateView(item);
		return taskView;
	}
	
	
	@Override
	public int getViewTypeCount() {
		// Every entry's viewType must fall in 0 to 2 for the list's recycling to work.
		return 3;
	}
	
	/**
	 * Replaces all entries and redraws the list.
	 */
	public void updateData(final @NonNull List<CPMyTaskBaseInfo> listItems) {
		items.clear();
		items.addAll(listItems);
		notifyDataSetChanged();
	}
}
