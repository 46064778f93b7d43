/*
 * RecyclerView adapter that shows DialogGridItemModel entries as icon-and-label cells and reports
 * clicks and selected items through a single listener. Item positions travel from onBindViewHolder
 * to the click handler through the cell view's tag.
 */
package com.autonavi.gxdtaojin.function.main.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.main.tasks.shop.DialogGridItemModel;

import java.util.ArrayList;

public class GTFilterAdapter extends RecyclerView.Adapter<GTFilterAdapter.ItemViewHolder> {

	public static class ItemViewHolder extends RecyclerView.ViewHolder {
		public ImageView imageView;
		public TextView textView;
		public ImageView redDotView;

		public ItemViewHolder(View itemView) {
			super(itemView);
			this.imageView = (ImageView) itemView.findViewById(R.id.item_img);
			this.textView = (TextView) itemView.findViewById(R.id.item_text);
			redDotView = (ImageView) itemView.findViewById(R.id.verify_poi_red_dot);
		}
	}

	public interface OnAdapterItemClickListener {
		void onItemClick(int position);

		void onItemInit(int position);
	}

	private Context context;
	private ArrayList<DialogGridItemModel> dataSource;
	private OnAdapterItemClickListener listener;

	public GTFilterAdapter(Context mContext) {
		this.dataSource = new ArrayList<DialogGridItemModel>();
		this.context = mContext;
	}

	/**
	 * Static accessor that the click handler uses to read the current listener.
	 */
	public static OnAdapterItemClickListener getListener(GTFilterAdapter adapter) {
		return adapter.listener;
	}

	@Override
	public int getItemCount() {
		return this.dataSource.size();
	}

	/**
	 * Copies the entries into the adapter's own list, so later changes to the caller's list are
	 * not seen; then refreshes every cell.
	 */
	public void setDataSource(ArrayList<DialogGridItemModel> dataSource) {
		this.dataSource.clear();
		this.dataSource.addAll(dataSource);
		notifyDataSetChanged();
	}

	public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, final int position) {
		DialogGridItemModel model = this.dataSource.get(position);
		holder.imageView.setBackgroundResource(model.getImgResId());
		// onItemInit fires on every bind of a selected item, including rebinds after scrolling or
		// a refresh.
		if (model.isSelected() && null != listener) {
			listener.onItemInit(position);
		}
		holder.imageView.setSelected(model.isSelected());// 更改选中状态
		holder.textView.setText(model.getName());
		// The click handler is created once per view holder, so the tag is what carries the
		// currently bound position.
		holder.itemView.setTag(position);
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated without a parent, and the click handler is attached once here rather than on
		// every bind.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_main_shop_filter_item, null);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (null != GTFilterAdapter.getListener(GTFilterAdapter.this)) {
					GTFilterAdapter.getListener(GTFilterAdapter.this).onItemClick((Integer) view.getTag());
				}
			}
		});

		return new ItemViewHolder(view);
	}
}
