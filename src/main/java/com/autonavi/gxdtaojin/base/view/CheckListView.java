/*
 * Shows a single-choice list built from a key-to-label map: rows follow the map's keys, display
 * their labels, and getSelectContent returns the chosen key. setData copies the keys into mKeys
 * and builds a new adapter that shares that list and the map. It then preselects the row whose key
 * equals selectCode. Tapping a row stores its position and refreshes the list so the check view is
 * selected only on that row. onMeasure lets the list take the full height of all its rows.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckListView extends ListView {

	private CheckListAdapter mAdapter;

	private List<String> mKeys = new ArrayList<String>();

	private Map<String, String> mDataMap;

	public CheckListView(Context context) {
		super(context);
	}

	public CheckListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 返回选中项的key
	 * @return
	 */
	public String getSelectContent()
	{
		// Returns null until a row is chosen, since the adapter starts at -1.
		if (null != mAdapter && mAdapter.mSelectedPosition >= 0)
		{
			return mKeys.get(mAdapter.mSelectedPosition);
		}
		return null;
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With AT_MOST and this very large bound, the list measures every row and reports their
		// total height rather than a limited visible height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * 设置数据
	 * @param datas
	 * @param selectCode
	 */
	public void setData(Map<String,String> datas, String selectCode) {

		if (datas != null) {

			// Keys from earlier calls are replaced, in the map's key iteration order.
			mKeys.clear();
			mKeys.addAll(datas.keySet());
			mDataMap = datas;
		}

		// A new adapter resets the selection to -1; if datas is null, the previous keys and map
		// are kept.
		mAdapter = new CheckListAdapter(getContext(), mKeys);
		if(!TextUtils.isEmpty(selectCode)){
			for(int i = 0; i < mKeys.size(); i++){
				// Only the first matching key is selected; if none matches, nothing is selected.
				if(mKeys.get(i).equals(selectCode)){
					mAdapter.mSelectedPosition = i;
					break;
				}
			}
		}
		this.setAdapter(mAdapter);
	}

    public class CheckListAdapter extends BaseAdapter { 

		private Context mContext;

		private List<String> mReasonList;

		/**
		 * -1 means no row is selected.
		 */
		private int mSelectedPosition = -1;// 选中的位置

		public CheckListAdapter(Context context, List<String> reasonList) {
			mContext = context;
			mReasonList = reasonList;
		}

		@Override
		public int getCount() {
			return mReasonList == null ? 0 : mReasonList.size();
		}

		@Override
		public Object getItem(int position) {
			return mReasonList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if(convertView == null){
				convertView = View.inflate(mContext, R.layout.building_feedback_reason_layout, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			String reason = mReasonList.get(position);
			viewHolder.mReasonText.setText(mDataMap.get(reason));

			// Selection is set on every call, because a recycled convertView may still show a
			// previous row's state.
			if (mSelectedPosition == position) {
				viewHolder.mCheckBox.setSelected(true);
			}else{
				viewHolder.mCheckBox.setSelected(false);
			}

			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!v.isSelected()) {
						// Storing the position and refreshing rebinds all visible rows, which
						// clears the previously selected row.
						mSelectedPosition = position;
						notifyDataSetChanged();
					}

				}
			});

			return convertView;
		}

		public class ViewHolder{

			private TextView mReasonText;

			private View mCheckBox;

			public ViewHolder(View view){

				mCheckBox = view.findViewById(R.id.not_check_pda_poi_chk1);
				mReasonText = (TextView) view.findViewById(R.id.not_check_pda_poi_reason);

			}
		}

	}
}
