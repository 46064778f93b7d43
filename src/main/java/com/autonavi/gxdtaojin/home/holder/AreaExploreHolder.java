/*
 * Shows one of two area-explore card variants, depending on whether the bound bundle marks the
 * user as a newcomer, and hides the other. Each bind also records the variant shown through
 * HomeStatistics, so every bind of a non-null bundle logs one event.
 */
package com.autonavi.gxdtaojin.home.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.home.View.NewAreaExploreView;
import com.autonavi.gxdtaojin.home.View.OldAreaExploreView;

import com.autonavi.gxdtaojin.home.bundle.AreaExploreBundle;
import unnamed.HomeStatistics;

public class AreaExploreHolder extends RecyclerView.ViewHolder {

    public OldAreaExploreView oldAreaView;
    public NewAreaExploreView newAreaView;
    public AreaExploreBundle info;

    public AreaExploreHolder(@NonNull View itemView) {
        super(itemView);

        oldAreaView = itemView.findViewById(R.id.old_area_explore_view);
        newAreaView = itemView.findViewById(R.id.new_area_explore_view);
    }

    public void bind(Context context, AreaExploreBundle info) {
        // A null bundle leaves the views and the stored info exactly as the previous bind left
        // them, and logs nothing.
        if (info == null) {
            return;
        }
        this.info = info;
        // Both views are toggled every time because the holder is recycled and may have shown the
        // other variant before.
        if (this.info.newcomer) {
            oldAreaView.setVisibility(View.GONE);
            newAreaView.setVisibility(View.VISIBLE);
            newAreaView.setDataShowViews(this.info);

            HomeStatistics.trackAreaExplore("newcomer");
        } else {
            oldAreaView.setVisibility(View.VISIBLE);
            newAreaView.setVisibility(View.GONE);
            oldAreaView.setDataShowViews(this.info);

            HomeStatistics.trackAreaExplore("normal");
        }
    }
}
