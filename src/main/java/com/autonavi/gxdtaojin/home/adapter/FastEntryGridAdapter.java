/*
 * Splits quick entries into pages of ITEMS_PER_PAGE. Each page is one item holding its own
 * RecyclerView, laid out as a SPAN_COUNT-column grid and filled by a new FastEntryAdapter for that
 * page's slice.
 */
package com.autonavi.gxdtaojin.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.PoiRecord;

public class FastEntryGridAdapter extends RecyclerView.Adapter<FastEntryGridAdapter.GridViewHolder> {

    public static final int SPAN_COUNT = 5;

    /**
     * Equal to SPAN_COUNT, so each page fills exactly one grid row.
     */
    public static final int ITEMS_PER_PAGE = 5;

    public List<PoiRecord> entries = new ArrayList<>();

    public Context context;

    public FastEntryGridAdapter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public int getItemCount() {
        // Ceiling division: 12 entries give 2 + 1 = 3 pages, 10 give exactly 2, and 0 gives 0.
        return entries.size() / ITEMS_PER_PAGE + (entries.size() % ITEMS_PER_PAGE == 0 ? 0 : 1);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        // Example: with 12 entries, page 2 covers subList(10, 12); min keeps the last page from
        // running past the list end.
        int endPos = Math.min((position + 1) * ITEMS_PER_PAGE, entries.size());
        // A fresh child adapter and GridLayoutManager are made on every bind, so nothing from a
        // recycled page carries over.
        FastEntryAdapter adapter = new FastEntryAdapter(context);
        adapter.setEntries(entries.subList(position * ITEMS_PER_PAGE, endPos));
        holder.gridView.setAdapter(adapter);
        holder.gridView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_entry_grid, parent, false);
        return new GridViewHolder(view);
    }

    public void setEntries(List<PoiRecord> entryList) {
        this.entries.clear();
        this.entries.addAll(entryList);
        notifyDataSetChanged();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView gridView;

        public GridViewHolder(View itemView) {
            super(itemView);

            gridView = itemView.findViewById(R.id.grid_view);
        }
    }
}
