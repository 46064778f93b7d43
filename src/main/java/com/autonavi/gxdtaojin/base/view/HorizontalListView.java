/*
 * Lays out every item an adapter offers in one horizontal row inside a scroll view, with no view
 * recycling. The observer, setAdapter and setDividerWidth all lead to rebuild, which clears the
 * inner LinearLayout and asks the adapter for each view afresh, passing no convertView. Item
 * clicks are wired on each rebuild and read the listener field at click time, so a listener set
 * later still takes effect without a rebuild.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向滚动的列表：按适配器依次排开各项，项间留 dividerWidth 的间隔，数据变化时重排。
 * Meant for short lists such as a few photos; every item view is built.
 */
public class HorizontalListView extends HorizontalScrollView {
	/**
	 * The only direct child, since a HorizontalScrollView may hold just one, so every item goes in
	 * here.
	 */
	private final LinearLayout container;
	private ListAdapter adapter;
	private int dividerWidth;
	private AdapterView.OnItemClickListener onItemClickListener;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}

		@Override
		public void onInvalidated() {
			rebuild();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Unregisters from the previous adapter first so its later changes no longer rebuild this
	 * view; a null adapter leaves the row empty.
	 */
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		rebuild();
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public void setDividerWidth(int width) {
		this.dividerWidth = width;
		rebuild();
	}

	/**
	 * The listener gets no parent AdapterView; position and id are the adapter's.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	private void rebuild() {
		container.removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			final View item = adapter.getView(i, null, container);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(null, item, position, adapter.getItemId(position));
					}
				}
			});
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The item's own width and height, when it has layout params, override the
			// WRAP_CONTENT defaults; its margins are not carried over.
			ViewGroup.LayoutParams own = item.getLayoutParams();
			if (own != null) {
				lp.width = own.width;
				lp.height = own.height;
			}
			// Spacing goes only before the second and later items, so three items with a divider
			// of 10 get left margins 0, 10, 10.
			if (i > 0) {
				lp.leftMargin = dividerWidth;
			}
			container.addView(item, lp);
		}
	}
}
