/*
 * Shows floor names in a horizontal scrolling list, highlights the item at selectedIndex and
 * scrolls so the chosen item sits near the centre. setData or setIndoorFloorShootData must run
 * first, since they install the adapter that the select methods refresh. With setData, a tap moves
 * the highlight, scrolls and reports the index. With setIndoorFloorShootData, a tap only reports
 * it, and the caller moves the highlight through select or refreshItemSelected, which both act 30
 * ms later from the view's queue.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

import java.util.List;

/**
 * @ClassName: 路线作业---楼层选择 控件
 */
public class ScrollFloorTitleLayout extends HorizontalListView {
	public interface Callback {
		void onItemSelected(int index);
	}

	/**
	 * Starts at 0, so the first item shows as selected before any call, and a tap on it is ignored
	 * by both click listeners.
	 */
	private int selectedIndex;
	private List<String> data;
	private Callback callback;

	/**
	 * The cast applies to the product, so a fractional density is kept. At 2.75 this gives
	 * 2.75 * 8 = 22 px.
	 */
	private int verPadding = (int) (getResources().getDisplayMetrics().density * 8);
	private static final int ITEM_WIDTH_DP = 58;
	private static final int EDGE_PADDING_DP = 12;

	public class FloorTitleAdapter extends BaseAdapter {

		/**
		 * The gap between labels is 12 dp, converted to pixels once when the adapter is made.
		 */
		private int itemMargin;

		public FloorTitleAdapter() {
			itemMargin = (int) (getResources().getDisplayMetrics().density * EDGE_PADDING_DP);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TitleHolder holder = null;
			if (null == convertView) {
				convertView = View.inflate(getContext(), R.layout.floor_title_item, null);
				holder = new TitleHolder(convertView);
				// Vertical padding is applied only when a row is inflated, so a later
				// setVerPadding affects only rows created after it.
				convertView.setPadding(0, verPadding, 0, verPadding);
				convertView.setTag(holder);
			} else {
				holder = (TitleHolder) convertView.getTag();
			}

			holder.label.setText(data.get(position));
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.label.getLayoutParams();
			// The first label gets no left margin and the last row gets a 12 dp right padding;
			// both are reset for other positions because rows are recycled.
			if (position == 0) {
				params.leftMargin = 0;
			} else {
				params.leftMargin = itemMargin;
			}
			holder.label.setLayoutParams(params);
			if (position == selectedIndex) {
				holder.label.setSelected(true);
			} else {
				holder.label.setSelected(false);
			}
			int paddingRight = 0;
			if (position == getCount() - 1) {
				paddingRight = (int) (getResources().getDisplayMetrics().density * EDGE_PADDING_DP);
			}
			convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), paddingRight,
					convertView.getPaddingBottom());
			return convertView;
		}

		public class TitleHolder {
			public TextView label;

			public TitleHolder(View main) {
				label = (TextView) main.findViewById(R.id.tv1);
			}
		}

	}

	private FloorTitleAdapter adapter;

	/**
	 * Returns 0 before data has been set, instead of failing on a null list.
	 */
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public ScrollFloorTitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
	}

	/**
	 * Moves the highlight and the scroll like select, but never calls the callback.
	 */
	public void refreshItemSelected(final int index) {
		postDelayed(new Runnable() {

			@Override
			public void run() {
				if (selectedIndex != index) {
					selectedIndex = index;
				}
				// offset = index * (itemWidth + edgePadding) - (width -
				// edgePadding)/2 + itemWidth/2
				float curDp = getResources().getDisplayMetrics().density;
				// Centres the item. With density 2, width 1080 and index 5 this is 2 * 70 * 5 =
				// 700, minus (1080 - 24) / 2 = 528, plus 58, so the view scrolls to 230.
				int offset = (int) (((curDp * (ITEM_WIDTH_DP + EDGE_PADDING_DP)) * index)
						- (getWidth() - curDp * EDGE_PADDING_DP) / 2 + curDp * ITEM_WIDTH_DP / 2);
				scrollTo(offset, 0);
				adapter.notifyDataSetChanged();
			}
		}, 30);
	}

	public void select(final int index) {
		postDelayed(new Runnable() {

			@Override
			public void run() {
				// The callback fires only when the index actually changes; the scroll and the
				// refresh happen either way.
				if (selectedIndex != index) {
					selectedIndex = index;
					if (callback != null) {
						callback.onItemSelected(index);
					}
				}
				// offset = index * (itemWidth + edgePadding) - (width -
				// edgePadding)/2 + itemWidth/2
				float curDp = getResources().getDisplayMetrics().density;
				int offset = (int) (((curDp * (ITEM_WIDTH_DP + EDGE_PADDING_DP)) * index)
						- (getWidth() - curDp * EDGE_PADDING_DP) / 2 + curDp * ITEM_WIDTH_DP / 2);
				scrollTo(offset, 0);
				adapter.notifyDataSetChanged();
			}
		}, 30);
	}

	public void setData(List<String> data, Callback callback) {
		this.data = data;
		this.callback = callback;
		adapter = new FloorTitleAdapter();
		this.setAdapter(adapter);
		this.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				if (selectedIndex != position) {
					selectedIndex = position;
					float curDp = getResources().getDisplayMetrics().density;
					int offset = (int) (((curDp * (ITEM_WIDTH_DP + EDGE_PADDING_DP)) * position)
							- (getWidth() - curDp * EDGE_PADDING_DP) / 2 + curDp * ITEM_WIDTH_DP / 2);
					scrollTo(offset, 0);
					adapter.notifyDataSetChanged();
					if (callback != null) {
						callback.onItemSelected(position);
					}
				}
			}
		});
	}
	/**
	 * 更新楼层数据，点击条目时只回调，不改变选中状态
	 * @param data  基础数据
	 * @param callback 点击回调接口
	 */
	public void setIndoorFloorShootData(List<String> data, Callback callback) {
		this.data = data;
		this.callback = callback;
		adapter = new FloorTitleAdapter();
		this.setAdapter(adapter);
		this.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// selectedIndex is left unchanged here, so the highlight stays where it is until
				// the caller moves it.
				if (selectedIndex != position) {
					if (callback != null) {
						callback.onItemSelected(position);
					}
				}
			}
		});
	}
	public void setVerPadding(int padding) {
		// Uses the same conversion as the field default. Padding 8 at density 1.5 gives 1.5 * 8
		// = 12 px.
		verPadding = (int) (getResources().getDisplayMetrics().density * padding);
	}

}
