/*
 * Shows HomeInfo.entries in a horizontal list that snaps page by page, with an HIndicator tied to
 * it. The indicator is shown only when there are more than five entries.
 */
package com.autonavi.gxdtaojin.home.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.home.adapter.FastEntryGridAdapter;
import com.autonavi.gxdtaojin.widget.HIndicator;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;

import unnamed.HomeInfo;

public class FastEntryHolder extends RecyclerView.ViewHolder {

    private HorizontalRecyclerView recyclerView;

    private HIndicator indicator;

    private Context context;

    public FastEntryHolder(@NonNull View itemView) {
        super(itemView);

        recyclerView=itemView.findViewById(R.id.rv_quick_start);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        indicator = itemView.findViewById(R.id.indicator);
        // The indicator is bound to the list once here, so new adapters set in bindData need no
        // rebinding.
        indicator.bindRecyclerView(recyclerView);

    }

    public void bindData(Context context,HomeInfo info) {
        // Empty entries or a null context return before anything changes, so the earlier adapter
        // stays in place.
        if(info.entries==null||info.entries.isEmpty()){
            return;
        }

        if(context==null){
            return;
        }
        this.context=context;

        FastEntryGridAdapter adapter = new FastEntryGridAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setEntries(info.entries);

        // Five or fewer entries hide the indicator, while six or more show it.
        if(info.entries.size()<=5){
            indicator.setVisibility(View.GONE);
        }else{
            indicator.setVisibility(View.VISIBLE);
        }
    }
}
