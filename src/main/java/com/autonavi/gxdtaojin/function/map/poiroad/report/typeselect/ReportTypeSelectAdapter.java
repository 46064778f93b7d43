package com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;
import java.util.List;

import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.ReportTypeModel;

/**
 * Adapter for displaying report types.
 */
public class ReportTypeSelectAdapter extends
		RecyclerView.Adapter<ReportTypeSelectAdapter.ItemViewHolder> {

	/**
	 * Adapter for the report type grid. Each cell shows an ReportTypeModel's icon, name and selected
	 * state, and click positions are passed to the listener.
	 */
	public Context context;
	public List<ReportTypeModel> items = new ArrayList<>();
	public ItemClickListener itemClickListener;

	public ReportTypeSelectAdapter(Context context) {
		this.context = context;
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.report_type_select_recycler_item, null);
		// Each holder gets one listener. The position is read from the view's tag at click time,
		// so a reused holder reports the item it was last bound to.
		v.setOnClickListener(v1 -> {
			dispatchItemClick(v1);
		});
		return new ItemViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
		final ReportTypeModel itemSpec = items.get(position);

		itemViewHolder.icon.setBackgroundResource(itemSpec.getIcon());
		// Selection is shown through the icon's drawable state, not by swapping resources.
		itemViewHolder.icon.setSelected(itemSpec.isSelected());
		itemViewHolder.text.setText(itemSpec.getNameResId());

		// dispatchItemClick reads this tag back. Each rebind rewrites it, so after replaceItems it
		// matches the new list.
		itemViewHolder.itemView.setTag(position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Only references are copied. The ReportTypeModel objects stay shared with the caller, so selection
	 * flags the caller changes show up on the next bind.
	 */
	public void replaceItems(List<ReportTypeModel> dataSource) {
		items.clear();
		items.addAll(dataSource);
		notifyDataSetChanged();

	}

	private void dispatchItemClick(View v) {
		if (null != itemClickListener) {
			itemClickListener.onItemClick((int) v.getTag());
		}
	}

	public void setOnItemClickListener(ItemClickListener onAdapterItemClickListener) {
		this.itemClickListener = onAdapterItemClickListener;
	}

	public static class ItemViewHolder extends RecyclerView.ViewHolder {
		public ImageView icon;
		public TextView text;

		public ItemViewHolder(View v) {
			super(v);

			icon = (ImageView) v.findViewById(R.id.item_img);
			text = (TextView) v.findViewById(R.id.item_text);
		}
	}

	public interface ItemClickListener {
		void onItemClick(int position);
	}
}
