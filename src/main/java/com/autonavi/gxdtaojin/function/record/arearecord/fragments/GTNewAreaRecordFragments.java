/*
 * Hosts a road or reward record screen: a navigation bar with a back button, a title chosen by
 * recordType and a delete/cancel text button, above three tabs backed by the wait-submit,
 * wait-audit and audit-result list fragments. The record type comes from the constructor or, after
 * the framework recreates the fragment, from its arguments, and is copied into each child as the
 * pager fragments are built. The right button switches the first child in and out of delete mode,
 * the child can rewrite the button text through its DeleteListener, and segmentViewDidChange shows
 * or hides the button. The tab models and pager fragments are built in the same order, so
 * positions 0, 1 and 2 mean the same tab in both lists.
 */
package com.autonavi.gxdtaojin.function.record.arearecord.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.selected_tab_bar.SingleSelectedTabViewModel;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordFragment;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordListViewFragment;

import java.util.ArrayList;

public class GTNewAreaRecordFragments extends GTNewRecordFragment {
    
    /**
     * An enum, so it can be stored in the arguments Bundle with putSerializable and read back with
     * a cast.
     */
    public enum RecordType {
        RewardRecord,
        RoadRecord,
    }
    
    /**
     * Stays null after the no-argument constructor until onCreateView restores it from the
     * arguments.
     */
    public GTNewAreaRecordFragments.RecordType recordType ;
    
    /**
     * recordType is needed by initTitle and is copied into every child in createFragments. It is
     * also kept in the arguments, from which a fragment that the framework recreates reads it.
     */
    public GTNewAreaRecordFragments(GTNewAreaRecordFragments.RecordType recordType) {
        this.recordType = recordType ;
        Bundle arguments = new Bundle();
        arguments.putSerializable("recordType", recordType);
        setArguments(arguments);
    }

    /**
     * Android recreates fragments through a public no-argument constructor; recordType is then
     * filled in by onCreateView.
     */
    public GTNewAreaRecordFragments() {
    }
    /**
     * Its visible text also serves as the delete-mode state that the click handler reads.
     */
    private TextView rightTextView;
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The field is null only after recreation, so it is read back then; this happens before
        // super.onCreateView and initTitle, so both see the restored type.
        if (recordType == null && getArguments() != null) {
            recordType = (GTNewAreaRecordFragments.RecordType) getArguments().getSerializable("recordType");
        }
        View v = super.onCreateView(inflater, container, savedInstanceState);
        initBackButton(v);
        initTitle(v);
        initRightButton(v);
        return v;
    }
    
    private void initBackButton(View v) {
        mNavigationBarLeftView = (ImageView) v.findViewById(R.id.navigationbar_leftview_imageview);
        if (mNavigationBarLeftView != null) {
            mNavigationBarLeftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity activity = getActivity();
                    
                    // The click can arrive after the fragment is detached or while it is being
                    // removed, when getActivity can return null, so the press is dropped in those
                    // cases.
                    if (activity == null || isDetached() || isRemoving()) {
                        return;
                    }
                    
                    activity.onBackPressed();
                }
            });
        }
    }
    
    private void initTitle(View v) {
        mNavigationBarMiddleView = (TextView) v.findViewById(R.id.navigationbar_middleview_textview);
    
        if (mNavigationBarMiddleView != null) {
            String title = "记录";
    
            // Switching on a null enum throws NullPointerException, so recordType must be set by
            // now; a value matched by no case keeps the title "记录".
            switch (recordType) {
                case RewardRecord:
                    title = "悬赏记录";
                    break;
                case RoadRecord:
                    title = "道路记录";
                    break;
                default:
                    break;
            }
    
            mNavigationBarMiddleView.setText(title);
        }
    }
    
    private void initRightButton(View v) {
        rightTextView = (TextView) v.findViewById(R.id.navigationbar_rightview_textview);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("删除");
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Assumes index 0 of mFragments is the wait-submit fragment, which is the first
                // fragment getViewPagerFragments adds; reordering the tabs would make this cast
                // fail.
                GTNewAreaRecordWaitSubmitFragment recordWaitSubmitFragment = (GTNewAreaRecordWaitSubmitFragment) mFragments.get(0);
                // The label is the mode: on "删除" a tap tries enterDeleteMode and switches to "取消"
                // only if it returns true, while any other text, including a message written by
                // the DeleteListener, makes the next tap call exitDeleteMode and restore "删除".
                if (rightTextView.getText().equals("删除")) {
                    if (recordWaitSubmitFragment.enterDeleteMode()) {
                        rightTextView.setText("取消");
                    }
                } else {
                    recordWaitSubmitFragment.exitDeleteMode();
                    rightTextView.setText("删除");
                }
            }
        });
    }
    
    @Override
    public int getLayoutResourceId() {
        return R.layout.record_new_view_add_navigationbar;
    }
    
    @Override
    public ArrayList<SingleSelectedTabViewModel> getSegmentViewDataStructures() {
        ArrayList<SingleSelectedTabViewModel> tabs = new ArrayList<>();
        
        // Every label starts at (0); the wait-audit and audit-result children later relabel tabs 1
        // and 2 with loaded counts, while these files never relabel tab 0.
        SingleSelectedTabViewModel tab1 = new SingleSelectedTabViewModel("待提交(0)", mComtext, R.drawable.segment_icon_submit, R.drawable.segment_icon_submit_selected);
        SingleSelectedTabViewModel tab2 = new SingleSelectedTabViewModel("待审核(0)", mComtext, R.drawable.segmented_icon_audit, R.drawable.segmented_icon_audit_selected);
        SingleSelectedTabViewModel tab3 = new SingleSelectedTabViewModel("审核结果(0)", mComtext, R.drawable.segmented_icon_autidresult, R.drawable.segmented_icon_autidresult_selected);
        tabs.add(tab1);
        tabs.add(tab2);
        tabs.add(tab3);
        
        return tabs;
    }
    
    @Override
    public ArrayList<GTNewRecordListViewFragment> getViewPagerFragments() {
        // 把上面创建的三个Tab的子Fragments加到此处
        ArrayList<GTNewRecordListViewFragment> fragments = new ArrayList<>();
        
        GTNewAreaRecordWaitSubmitFragment fragment1 = new GTNewAreaRecordWaitSubmitFragment();
        fragment1.recordType = recordType;
        // The first child may write any text into the right button, and that text then decides
        // what the next tap does.
        fragment1.setDeleteListener(new GTNewAreaRecordWaitSubmitFragment.DeleteListener() {
            @Override
            public void onDelete(String messageText) {
                rightTextView.setText(messageText);
            }
        });
        GTNewAreaRecordWaitAuditFragment fragment2 = new GTNewAreaRecordWaitAuditFragment();
        fragment2.recordType = recordType;
        GTNewAreaRecordAuditResultFragment fragment3 = new GTNewAreaRecordAuditResultFragment();
        fragment3.recordType = recordType;
        
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        return fragments;
    }
    
    /**
     * Shows the button and resets its text to "删除" only when count is 0, so it never reappears
     * still reading "取消"; any other value hides it.
     */
    @Override
    public void segmentViewDidChange(int type, int count) {
        if (count == 0) {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText("删除");
        } else {
            rightTextView.setVisibility(View.GONE);
        }
    }
    
}
