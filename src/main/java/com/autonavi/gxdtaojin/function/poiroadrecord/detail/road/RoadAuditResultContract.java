/*
 * Declares the view side of the road audit result screen, through which a presenter pushes the
 * title, inner mode, money summaries, counts, and the two expandable-list adapters with their
 * child-click handlers for photo and edit results.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.road;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;
public interface RoadAuditResultContract {

    interface RoadAuditResultView extends CPMVPView {
        void setTitle(String title);

        void setInnerMode(boolean isInner);

        void setPicSummary(String money, String tips);

        void setEditSummary(String money, String tips);

        void setPicCount(int count);

        void setEditCount(int count);

        void setPicAdapter(ExpandableListAdapter adapter, ExpandableListView.OnChildClickListener clickListener);

        void setEditAdapter(ExpandableListAdapter adapter, ExpandableListView.OnChildClickListener clickListener);
    }
}
