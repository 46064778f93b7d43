/*
 * Shows a list of GTProfileViewModel rows. GTProfileViewFactory builds a view for each view type,
 * and each model fills its own view through reloadViewByData. The whole list is replaced at once
 * through setItems.
 */
package com.autonavi.gxdtaojin.function.profile.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.autonavi.gxdtaojin.function.profile.model.GTProfileViewModel;
import com.autonavi.gxdtaojin.function.profile.utils.GTProfileViewFactory;

/**
 * Each GTProfileViewModel supplies its own view type and binds itself. The adapter only maps
 * positions to models.
 */
public class GTProfileRecyclerAdapter extends RecyclerView.Adapter<GTProfileRecyclerAdapter.ItemViewHolder>
{
	public class ItemViewHolder extends RecyclerView.ViewHolder
	{
		/**
		 * This references the same view as the inherited ViewHolder.itemView field.
		 */
		public View itemView;

		public ItemViewHolder(View view)
		{
			super(view);
			itemView = view;
		}

		public void bindModel(GTProfileViewModel model)
		{
			model.reloadViewByData(itemView);
		}
	}

	public Context context;
	public List<GTProfileViewModel> items;

	public GTProfileRecyclerAdapter(Context ctx, List<GTProfileViewModel> itemList)
	{
		context = ctx;
		items = itemList;
	}

	@NonNull
	@Override
	public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		// The parent is not used. GTProfileViewFactory must handle every viewType value that a
		// model can return.
		View view = GTProfileViewFactory.createItemView(context, viewType);
		return new ItemViewHolder(view);
	}

	@Override
	public int getItemViewType(int position)
	{
		// The -1 result for a null list is never requested, because getItemCount returns 0 in that
		// case.
		return items == null ? -1 : items.get(position).viewType();
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position)
	{
		// A recycled view can be bound to any model with the same view type. reloadViewByData must
		// therefore set every piece of view state, not just the parts that differ from defaults.
		holder.bindModel(items.get(position));
	}

	@Override
	public int getItemCount()
	{
		return items == null ? 0 : items.size();
	}

	public void setItems(List<GTProfileViewModel> itemList)
	{
		// Keeps the list reference given and redraws every row. Passing null empties the list.
		items = itemList;
		notifyDataSetChanged();
	}
}
