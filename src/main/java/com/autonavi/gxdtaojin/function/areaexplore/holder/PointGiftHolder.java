/*
 * Binds a horizontal list of point gifts from the shared explore info. Every gift tap goes to the
 * hosting explore activity, which opens its nearby take dialog.
 */
package com.autonavi.gxdtaojin.function.areaexplore.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.areaexplore.AreaExploreActivity;
import com.autonavi.gxdtaojin.function.areaexplore.adapter.GiftAdapter;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;

import com.autonavi.gxdtaojin.function.areaexplore.bundle.AreaExploreChoseInfo;

public class PointGiftHolder extends RecyclerView.ViewHolder {
    public HorizontalRecyclerView recyclerView;

    public Context context;
    public AreaExploreChoseInfo info;

    public PointGiftHolder(@NonNull View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recycler_view);
    }

    /**
     * Context is stored even when info or its gift list is null. In that case the list keeps
     * whatever adapter it had before. Each full bind builds a fresh layout manager and adapter.
     */
    public void bind(Context context, AreaExploreChoseInfo info) {
        this.context = context;
        if (info == null || info.pointGiftBundles == null) {
            return;
        }

        this.info = info;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        GiftAdapter giftAdapter = new GiftAdapter(context);
        recyclerView.setAdapter(giftAdapter);
        giftAdapter.setGiftList(this.info.pointGiftBundles);
        giftAdapter.setOnItemClickListener(position -> {
           onGiftClicked(context, position);
        });
    }

    /**
     * The tapped position is not passed on: every gift opens the activity's nearby take dialog
     * with index 0. The null check catches only a null context; any other context that is not an
     * AreaExploreActivity fails at the cast.
     */
    public static void onGiftClicked(Context context, int position) {
        AreaExploreActivity activity = ((AreaExploreActivity) context);
        if (activity != null) {
            activity.showNearbyTakeDialog(0);
        }
    }
}
