/*
 * Road record screen with a title bar, a three-tab RecordTabView kept in step with a ViewPager,
 * and a bottom bar for batch actions on the submit page. It keeps a batchState of normal, popup,
 * submit or delete. Clicks on the batch text, the submit-all button and the popup menu change that
 * state, and so do callbacks from the submit fragment. updateBatchMode then redraws the bar and
 * buttons and passes the state on to the submit fragment. The bottom bar's button submits or
 * deletes through the submit fragment, which reports back through a ConsumeCallback.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPFragment;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.submit.RoadSubmitFragment;
import com.autonavi.gxdtaojin.function.record.view.deletebar.BatchBottomBar;
import com.autonavi.gxdtaojin.function.record.view.recordtabview.RecordTabView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataChangeListener;
import unnamed.StatusListener;
import unnamed.TaskCallback;
import unnamed.ItemPopupWindow;

/**
 * 道路记录界面
 */
public class RoadRecordFragment extends
        CPMVPFragment<RoadRecordContract.View2, RoadRecordContract.Presenter> implements
        RoadRecordContract.View2, RecordTabView.OnItemClickListener, ViewPager.OnPageChangeListener,
        BatchBottomBar.OnEventClickListener, StatusListener, TaskCallback, AdapterView.OnItemClickListener, DataChangeListener {
    public View rootView;
    public Unbinder unbinder;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_batch)
    TextView mTvBatch;
    @BindView(R.id.rtv_tab)
    RecordTabView mRtvTab;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;
    @BindView(R.id.dbb_delete_bar)
    BatchBottomBar mDbbDeleteBar;
    @BindView(R.id.submit_all_btn)
    View mSubmitAllBtn;

    public static final String CLICK_ROAD_SUBMIT_MAP_HELP_GUIDE = "click_road_submit_map_help_guide";

    /**
     * Batch states: normal shows the batch button and submit-all, popup shows the action menu, and
     * submit and delete show the bottom bar with the matching action. Only page 0 keeps a
     * non-normal state, because onPageSelected resets it on any other page.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_POPUP = 1;
    public static final int STATE_SUBMIT = 2;
    public static final int STATE_DELETE = 3;


    /**
     * Passed to the submit fragment with a submit or delete; true means the action went through,
     * and the screen then returns to normal mode.
     */
    public interface ConsumeCallback {
        void onConsumed(boolean hasConsumed);
    }

    public @interface BatchState {
    }

    public int batchState = STATE_NORMAL;

    public ItemPopupWindow popupMenu;

    @Override
    public void updateSubmitCount(int count) {
        // The tab view is null after unbind, so counts that arrive once the view is destroyed are
        // ignored.
        if (mRtvTab != null) {
            mRtvTab.getItem(0).setCount(count);
        }
    }


    @Override
    public void onStatusChanged(int currentStatus) {
        // currentStatus is not read; any status change switches the screen to delete mode.
        this.batchState = STATE_DELETE;
        updateBatchMode(batchState);
    }

    @Override
    public void onItemsSelected() {
        this.batchState = STATE_NORMAL;
        updateBatchMode(batchState);
    }

    @Override
    public RoadRecordContract.Presenter createPresent() {
        return new RoadRecordPresenter(getChildFragmentManager());
    }

    /**
     * Reaches the submit page through the adapter's getItem(0), which returns the cached or
     * attached fragment and creates one only when none exists; the result is null only when the
     * pager or its adapter is missing.
     */
    public final RoadSubmitFragment getSubmitFragment() {
        RoadSubmitFragment submitFragment = null;
        if (mVpPager != null && mVpPager.getAdapter() != null) {
            RoadRecordAdaper adaper = (RoadRecordAdaper) mVpPager.getAdapter();
            if (adaper != null) {
                submitFragment = (RoadSubmitFragment) adaper.getItem(0);
            }
        }

        return submitFragment;
    }

    public final void dismissPopupMenu() {
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
        }
    }

    @Override
    public void onFlagChanged(boolean hasSelectAll) {
        mDbbDeleteBar.setSelectAll(hasSelectAll);
    }

    /**
     * Applies a batch state to the controls and returns at once when the views are unbound. Submit
     * and delete first check that the submit page has selected items. With none, they show a toast
     * and return after changing only the batch text, leaving the submit fragment's batch state and
     * the other controls as they were.
     */
    public final void updateBatchMode(@BatchState int state) {
        if (mDbbDeleteBar == null) {
            return;
        }

        boolean enabled = false;
        // Reset to enabled on each call; only the submit state may disable it again below.
        mDbbDeleteBar.setEnabled(true);

        switch (state) {
            case STATE_NORMAL:
                mTvBatch.setText(R.string.task_delete);
                mTvBatch.setVisibility(View.VISIBLE);
                mDbbDeleteBar.setVisibility(View.GONE);
                mSubmitAllBtn.setVisibility(View.VISIBLE);
                dismissPopupMenu();
                getSubmitFragment().setBatchState(state);

                break;
            case STATE_POPUP:
                showPopupMenu();
                break;
            case STATE_DELETE:
                mTvBatch.setText(R.string.cancel);

                if (getSubmitFragment().getSelectedCount() <= 0) {
                    Toast.makeText(getContext(), "没有可删除数据", Toast.LENGTH_SHORT).show();
                    return;
                }

                mSubmitAllBtn.setVisibility(View.GONE);
                mDbbDeleteBar.setButtonText("删除");
                mDbbDeleteBar.setVisibility(View.VISIBLE);
                mDbbDeleteBar.setSelectAll(false);
                // 删除不需要全选
                mDbbDeleteBar.setSelectAllVisible(false);

                getSubmitFragment().setBatchState(state);

                break;
            case STATE_SUBMIT:
                mTvBatch.setText(R.string.cancel);

                if (getSubmitFragment().getSelectedCount() <= 0) {
                    Toast.makeText(getContext(), "没有可提交数据", Toast.LENGTH_SHORT).show();
                    return;
                }

                mSubmitAllBtn.setVisibility(View.GONE);
                mDbbDeleteBar.setButtonText("提交");
                mDbbDeleteBar.setVisibility(View.VISIBLE);
                mDbbDeleteBar.setSelectAll(false);
                // 批量提交 需要全选
                mDbbDeleteBar.setSelectAllVisible(true);
                // In submit mode the action button is usable only when getCheckedCount is at least
                // 1; a count of 0 leaves it disabled.
                enabled = getSubmitFragment().getCheckedCount() > 0;
                mDbbDeleteBar.setEnabled(enabled);

                getSubmitFragment().setBatchState(state);

                break;
        }
    }

    public final void showPopupMenu() {
        // The menu is built once and reused. Item order matters, because onItemClick maps position
        // 0 to batch submit and 1 to batch delete.
        if (popupMenu == null) {
            List<ItemPopupWindow.PopupItem> popupItems = new ArrayList<>();
            popupItems.add(new ItemPopupWindow.PopupItem(R.drawable.piliangtijao, "批量提交"));
            popupItems.add(new ItemPopupWindow.PopupItem(R.drawable.shanchu, "批量删除"));
            popupMenu = new ItemPopupWindow.PopupBuilder(getContext())
                    .setItems(popupItems)
                    .setOnItemClickListener(this)
                    .build();
        }
        // The offsets are 67dp and 15dp in pixels, passed negated so the menu moves left of and
        // above the batch button's bottom-left corner; at density 2.0 the call is
        // showAsDropDown(mTvBatch, -134, -30).
        int xoff = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                67,
                getContext().getResources()
                             .getDisplayMetrics());
        int yoff = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getContext().getResources()
                             .getDisplayMetrics());
        popupMenu.showAsDropDown(mTvBatch, -xoff, -yoff);
    }

    @Override
    public void onSelectAllChanged(boolean selectAll) {
        getSubmitFragment().selectAll(selectAll);
    }

    @Override
    public void onItemClick(int position) {
        // Tab clicks only move the pager; the tab highlight and the controls update when
        // onPageSelected fires.
        mVpPager.setCurrentItem(position);
    }


    @Override
    public void onPageSelected(int position) {
        mRtvTab.setSelectedItem(position);
        // All batch controls are hidden on a page change. Page 0 then redraws them from the
        // current state, while other pages reset the state to normal, so returning to page 0
        // starts in normal mode.
        mTvBatch.setVisibility(View.GONE);
        mSubmitAllBtn.setVisibility(View.GONE);
        mDbbDeleteBar.setVisibility(View.GONE);

        if (position == 0) {
            updateBatchMode(this.batchState);
        } else {
            this.batchState = STATE_NORMAL;
        }


    }

    @Override
    public void setPagerAdapter(RoadRecordAdaper roadRecordAdaper) {
        mVpPager.setAdapter(roadRecordAdaper);
    }

    @Override
    public void onRightButtonClick() {
        // Only a consumed action leaves batch mode; otherwise the screen stays in its current
        // batch state.
        ConsumeCallback callback = hasConsumed -> {
            if (hasConsumed) {
                RoadRecordFragment.this.batchState = STATE_NORMAL;

                updateBatchMode(batchState);
            }
        };
        switch (this.batchState) {
            case STATE_SUBMIT:
                getSubmitFragment().submitSelected(callback);
                break;
            case STATE_DELETE:
                getSubmitFragment().showDeleteDialog(callback);
                break;
        }
    }

    @Override
    public void updateTabCounts(int auditingCount, int auditedCount) {
        if (mRtvTab != null) {
            mRtvTab.getItem(1).setCount(auditingCount);
            mRtvTab.getItem(2).setCount(auditedCount);
        }
    }

    @Override
    public void updateSubmitButton() {
        // Submit-all is enabled with the gold background only when the submit page has at least
        // one item; with zero items it is disabled and gray.
        if (getSubmitFragment().getItemCount() <= 0) {
            mSubmitAllBtn.setEnabled(false);
            mSubmitAllBtn.setBackgroundResource(R.color.gray);
        } else {
            mSubmitAllBtn.setEnabled(true);
            mSubmitAllBtn.setBackgroundResource(R.color.gold_color_task_name);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept across view recreations, but views are rebound every time
        // because unbind clears the fields in onDestroyView.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_record, container, false);

        }
        unbinder = ButterKnife.bind(this, rootView);

        mTvTitle.setText(R.string.poi_road_record);
        // Tab indexes match pager positions: 0 is submit, 1 is auditing and 2 is results.
        mRtvTab.getItem(0).setTitle("待提交").setIcons(R.drawable.segment_icon_submit,
                R.drawable.segment_icon_submit_selected);
        mRtvTab.getItem(1).setTitle("待审核").setIcons(R.drawable.segmented_icon_audit,
                R.drawable.segmented_icon_audit_selected);
        mRtvTab.getItem(2).setTitle("审核结果").setIcons(R.drawable.segmented_icon_autidresult,
                R.drawable.segmented_icon_autidresult_selected);
        mRtvTab.setOnItemClickListener(this);

        // Removing first keeps a rebuilt view from registering this listener on the pager twice.
        mVpPager.removeOnPageChangeListener(this);
        mVpPager.addOnPageChangeListener(this);


        mDbbDeleteBar.setVisibility(View.GONE);
        mDbbDeleteBar.setOnEventClickListener(this);

        GestureDetector gestureDetector = new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    // Double-tap scrolls the current page's list to the top; every page fragment
                    // must implement XListView.OnScrollToTopListener, or this cast throws
                    // ClassCastException.
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        ((XListView.OnScrollToTopListener) ((RoadRecordAdaper) RoadRecordFragment.this.mVpPager.getAdapter())
                                .getItem(RoadRecordFragment.this.mVpPager.getCurrentItem())).scrollToTop();
                        return super.onDoubleTap(e);
                    }

                    @Override
                    public boolean onDoubleTapEvent(MotionEvent e) {
                        return super.onDoubleTapEvent(e);
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        return super.onSingleTapConfirmed(e);
                    }
                });

        rootView.findViewById(R.id.rl_navi).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                // Returning true consumes every touch on the title area, so the detector sees the
                // whole gesture sequence.
                return true;
            }
        });

        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Listeners are cleared before the view is torn down, so the submit fragment stops calling
        // into this fragment; onResume sets them again.
        if (getSubmitFragment() != null) {
            getSubmitFragment().setItemSelectListener(null);
            getSubmitFragment().setItemDeleteListener(null);
            getSubmitFragment().addDataChangeListener(null);
        }
        super.onDestroyView();

        // Unbinding after super clears the bound view fields; a second unbind would throw.
        this.unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        dismissPopupMenu();
        switch (position) {
            case 0:
                batchState = STATE_SUBMIT;
                updateBatchMode(batchState);
                break;
            case 1:
                batchState = STATE_DELETE;
                updateBatchMode(batchState);
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View v) {
        goBack();
    }

    @OnClick({R.id.tv_batch, R.id.submit_all_btn})
    public void onBatchClick(View v) {
        switch (v.getId()) {
            case R.id.tv_batch:
                // The batch text toggles: from normal it enters delete mode, and from any other
                // state it returns to normal.
                if (batchState == STATE_NORMAL) {
                    batchState = STATE_DELETE;
                    mSubmitAllBtn.setVisibility(View.GONE);

                } else {
                    batchState = STATE_NORMAL;
                    mSubmitAllBtn.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.submit_all_btn:
                batchState = STATE_SUBMIT;
                mSubmitAllBtn.setVisibility(View.GONE);

                break;

            default:
                return;
        }
        updateBatchMode(batchState);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Set on every resume to restore the listeners cleared in onDestroyView; getSubmitFragment
        // must not return null here.
        getSubmitFragment().setItemSelectListener(this);

        getSubmitFragment().setItemDeleteListener(this);

        getSubmitFragment().addDataChangeListener(this);
    }

    @Override
    public void onRefreshComplete() {
        updateSubmitCount(getSubmitFragment().getItemCount());
    }


    @Override
    public void onItemsDeleted() {
        // A delete leaves batch mode and refreshes the submit tab count.
        this.batchState = STATE_NORMAL;
        updateBatchMode(batchState);

        updateSubmitCount(getSubmitFragment().getItemCount());
    }
}
