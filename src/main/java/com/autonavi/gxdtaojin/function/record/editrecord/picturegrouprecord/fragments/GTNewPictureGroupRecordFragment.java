/*
 * Hosts the picture-group record screen: a navigation bar with a back button and the task title,
 * above two segment tabs that are each backed by a list fragment. getSegmentViewDataStructures and
 * getViewPagerFragments return parallel lists, so index 0 is the to-submit list and index 1 the
 * submitted list. Both child fragments receive the same taskId from this fragment's arguments, and
 * the title comes from the taskName argument. onCreateView lets the superclass build the view
 * before wiring the bar.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.picturegrouprecord.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.selected_tab_bar.SingleSelectedTabViewModel;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordFragment;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordListViewFragment;

import java.util.ArrayList;

public class GTNewPictureGroupRecordFragment extends GTNewRecordFragment {

    @Override
    public ArrayList<SingleSelectedTabViewModel> getSegmentViewDataStructures() {
        ArrayList<SingleSelectedTabViewModel> segList = new ArrayList<SingleSelectedTabViewModel>();

        // Tab labels start at a count of zero; the completed-list fragment relabels its tab once
        // its data loads.
        SingleSelectedTabViewModel waitEditTabView = new SingleSelectedTabViewModel("待提交(0)", mComtext,
                R.drawable.segment_icon_submit, R.drawable.segment_icon_submit_selected);

        SingleSelectedTabViewModel completeEditTabView = new SingleSelectedTabViewModel("已提交(0)", mComtext,
                R.drawable.segmented_icon_autidresult, R.drawable.segmented_icon_autidresult_selected);
        segList.add(waitEditTabView);
        segList.add(completeEditTabView);
        return segList;
    }

    @Override
    public ArrayList<GTNewRecordListViewFragment> getViewPagerFragments() {
        ArrayList<GTNewRecordListViewFragment> fragmentList = new ArrayList<GTNewRecordListViewFragment>();

        GTNewPictureGroupRecordUncompletedFragment waitTaskListfragment = new GTNewPictureGroupRecordUncompletedFragment();
        GTNewPictureGroupRecordCompletedFragment completeTaskListfragment = new GTNewPictureGroupRecordCompletedFragment();

        // The order must match the tab list above, since the two lists are paired by index.
        fragmentList.add(waitTaskListfragment);
        fragmentList.add(completeTaskListfragment);

        Bundle bundle = getArguments();
        // Without arguments, both children keep a null taskId.
        if (bundle != null) {
            waitTaskListfragment.taskId = bundle.getString("taskId");
            completeTaskListfragment.taskId = bundle.getString("taskId");
        }
        return fragmentList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The bar's views are looked up inside the view returned here, so the wiring must follow
        // this call.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        configBackButton(v);
        initMiddleTitle(v);
        return v;
    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.record_new_view_add_navigationbar;
    }

    @Override
    public void segmentViewDidChange(int from, int to) {

    }

    public void configBackButton(View view) {
        mNavigationBarLeftView = (ImageView) view.findViewById(R.id.navigationbar_leftview_imageview);
        // Leaves the bar without a back handler when the layout has no such image view.
        if (mNavigationBarLeftView == null) {
            return;
        }
        mNavigationBarLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComponentActivity activity = getActivity();
                // The guard skips the back action once the fragment is detached or being removed,
                // e.g. on a late tap during a transition.
                if (activity != null && !isDetached() && !isRemoving())
                    activity.onBackPressed();
            }
        });
    }

    private void initMiddleTitle(View view) {
        mNavigationBarMiddleView = (TextView) view.findViewById(R.id.navigationbar_middleview_textview);
        if (mNavigationBarMiddleView == null) {
            return;
        }
        Bundle bundle = getArguments();
        // With no arguments, the title view keeps whatever text the layout gives it.
        if (bundle == null) {
            return;
        }
        String taskName = bundle.getString("taskName");
        mNavigationBarMiddleView.setText(taskName);
    }
}
