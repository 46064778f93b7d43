/*
 * Inflates the filter dialog layout and sets up a 4-column grid with 10 dp spacing for the main
 * items. The sub item area lives in a ViewStub that is inflated only the first time
 * showSubView(true) is called. getView must run before showSubView, since both use the views it
 * finds.
 */
package com.autonavi.gxdtaojin.function.main.filter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.utils.DisplayUtils;

/**
 * 添加dialog的控件
 */
public class GTFilterViewHolder {

	public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
		private int space;

		public SpaceItemDecoration(int space) {
			this.space = space;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			// Every cell gets left and bottom space, except that cells in the first column
			// (positions 0, 4, 8, …) get no left space.
			outRect.bottom = outRect.left = space;
			// COLUMN_COUNT must match the grid's span count for this to hit the first column.
			if (parent.getChildLayoutPosition(view) % COLUMN_COUNT == 0) {
				outRect.left = 0;
			}
		}
	}

	private static final int COLUMN_COUNT = 4; // 菜单列数
	private static final int SUB_COLUMN_COUNT = 2; // 子菜单列数

	private View rootView;
	private ViewStub subViewStub;

	/**
	 * Null until showSubView(true) has inflated the stub.
	 */
	public WrapRadioGroup subItemContentView;
	public RecyclerView itemContentView;
	public ViewGroup descInfoContainer;

	private void initViews() {
		this.itemContentView = (RecyclerView) this.rootView.findViewById(R.id.dialog_filter_content);
		this.subViewStub = (ViewStub) this.rootView.findViewById(R.id.dialog_filter_sub_view);

		this.itemContentView.setLayoutManager(new GridLayoutManager(this.rootView.getContext(), COLUMN_COUNT));
		this.itemContentView
				.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2Px(this.rootView.getContext(), 10)));
		// Declares that item changes do not alter the RecyclerView's own size.
		this.itemContentView.setHasFixedSize(true);
	}

	public View getView(Context context) {
		this.rootView = LayoutInflater.from(context).inflate(R.layout.dialog_main_task_filter, null, false);
		initViews();
		return this.rootView;
	}

	public void showSubView(boolean isShow) {
		if (isShow) {
			// Inflation removes the stub from its parent, so a null parent marks it as already
			// inflated.
			if (null != this.subViewStub.getParent()) { // parent 不为空说明还没加载xml，需要初始化
				this.subViewStub.inflate();
				subItemContentView = (WrapRadioGroup) this.rootView.findViewById(R.id.sub_view_content);
				descInfoContainer = (ViewGroup) this.rootView.findViewById(R.id.sub_view_desc_info);
			}
			// After inflation, the stub's setVisibility is applied to the inflated view.
			this.subViewStub.setVisibility(View.VISIBLE);
		}
		else {
			this.subViewStub.setVisibility(View.GONE);
		}
	}

}
