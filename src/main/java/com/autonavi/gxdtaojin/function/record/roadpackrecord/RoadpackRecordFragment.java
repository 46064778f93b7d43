/*
 * Shows the road-pack record screen: three tabs kept in step with a pager, a delete mode that is
 * limited to the first page, and a help popup next to the map icon. The presenter from
 * createPresent fills the screen through the IView methods: the adapter, the tab counts and the
 * delete-toggle listener. The fragment answers delete-state changes by showing either the map icon
 * or the batch bar. The root view and the popup are built once and reused whenever the view is
 * recreated. The popup stops appearing once a user dismissal stores the preference flag, and a
 * double tap on the navigation bar scrolls the current page to the top.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.autonavi.floor.android.modules.kassadin.Kassadin;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.base.fragment.FragmentContainerActivity;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPFragment;
import com.autonavi.gxdtaojin.function.record.view.deletebar.BatchBottomBar;
import com.autonavi.gxdtaojin.function.record.view.recordtabview.RecordTabView;
import com.cyrivik.procamrealib.util.SharedPrefrenceUtils;
import com.umeng.analytics.MobclickAgent;

import lorvario.task.overview.view.TaskOverviewFragment;

public class RoadpackRecordFragment extends CPMVPFragment<IRoadpackRecordContract.IView, IRoadpackRecordContract.IPresenter>
        implements IRoadpackRecordContract.IView, RecordTabView.OnItemClickListener, ViewPager.OnPageChangeListener {

    /**
     * Preference key read in onResume; it is set to true only when the user taps the map icon or
     * leaves page 0 while the popup is showing.
     */
    private static final String KEY_MAP_HELP_GUIDE_SHOWN = "click_pack_submit_map_help_guide";

    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.iv_submit_map) public ImageView mIvSubmitMap;
    @BindView(R.id.tv_batch) public TextView mTvDelete;
    @BindView(R.id.rtv_tab) public RecordTabView mRtvTab;
    @BindView(R.id.vp_pager) public ViewPager mVpPager;
    @BindView(R.id.dbb_delete_bar) public BatchBottomBar mDbbDeleteBar;
    @BindView(R.id.submit_all_btn) public View mSubmitAllBtn;

    private View mRootView;
    private Unbinder mUnbinder;
    /**
     * Local copy of the delete state, used for visibility decisions; setDeleteState writes it and
     * moving off page 0 clears it.
     */
    private boolean mIsDeleteState;
    /**
     * Created together with mRootView, so it is non-null whenever a root view exists.
     */
    private PopupWindow mHelpPopup;

    @Override
    public IRoadpackRecordContract.IPresenter createPresent() {
        // The child fragment manager makes the pager's page fragments belong to this fragment; the
        // presenter hands it to the adapter it builds.
        return new RoadpackRecordPresenter(getChildFragmentManager());
    }

    /**
     * Has no checks of its own; every caller first tests for null and isShowing.
     */
    private void dismissHelpPopup() {
        mHelpPopup.dismiss();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs only on the first view creation; binding and listener setup below run every time,
        // because onDestroyView unbinds and that nulls the bound fields.
        if (mRootView == null) {
            mRootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_record, container, false);

            View view = ((LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_help_guide, null, true);
            ((TextView) view.findViewById(R.id.tv_help_guide)).setText(R.string.click_road_drive_tip);
            mHelpPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
        // Must come before any bound field is used, since the generated binding assigns them.
        mUnbinder = ButterKnife.bind(this, mRootView);
        ((TextView) mRootView.findViewById(R.id.tv_title)).setText(R.string.road_pack_record_title);
        mSubmitAllBtn.setVisibility(View.GONE);
        // Tab indices 0 to 2 match the pager pages and the counts set by setSubmitNumber and
        // setAuditNumbers.
        mRtvTab.getItem(0).setTitle("待提交").setIcons(R.drawable.segment_icon_submit, R.drawable.segment_icon_submit_selected);
        mRtvTab.getItem(1).setTitle("待审核").setIcons(R.drawable.segmented_icon_audit, R.drawable.segmented_icon_audit_selected);
        mRtvTab.getItem(2).setTitle("审核结果").setIcons(R.drawable.segmented_icon_autidresult, R.drawable.segmented_icon_autidresult_selected);
        mRtvTab.setOnItemClickListener(this);
        // Removing first stops the listener being added twice when the cached root view is bound
        // again.
        mVpPager.removeOnPageChangeListener(this);
        mVpPager.addOnPageChangeListener(this);
        mDbbDeleteBar.setVisibility(View.GONE);
        // Hands the bar a new presenter instead of currentPresent(); its bar callbacks still reach
        // every page because the operator list they loop over is static.
        mDbbDeleteBar.setOnEventClickListener((BatchBottomBar.OnEventClickListener) createPresent());

        final GestureDetector gestureDetector = new GestureDetector(getContext(),new GestureDetector.SimpleOnGestureListener(){

            // The current page's adapter item must implement XListView.IXListViewMoveTopEvent, or
            // this cast throws ClassCastException.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                ((XListView.IXListViewMoveTopEvent)(((RoadpackRecordAdaper)mVpPager.getAdapter()).getItem(mVpPager.getCurrentItem()))).moveTop();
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

        mRootView.findViewById(R.id.rl_navi).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Consuming every touch lets the detector see whole down/up sequences, which it
                // needs to recognise a double tap.
                return true;
            }
        });
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // The popup is anchored to mIvSubmitMap, so it is dismissed before teardown; after unbind
        // the bound fields are null.
        if (mHelpPopup != null && mHelpPopup.isShowing()) {
            dismissHelpPopup();
        }
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onItemClick(int index) {
        // setCurrentItem triggers onPageSelected, which updates the tab strip and the delete
        // controls; only tabs 1 and 2 log an analytics event.
        mVpPager.setCurrentItem(index);

        if (index == 1) { // 待审核
            MobclickAgent.onEvent(getContext(), "TJ54_ROADPACKAGETASK_RECORD_WAITFORAUDIT_CLICK");
        } else if (index == 2) { // 审核结果
            MobclickAgent.onEvent(getContext(), "TJ54_ROADPACKAGETASK_RECORD_AUDITRESULT_CLICK");
        }
    }

    @OnClick(R.id.iv_submit_map)
    public void onMapPreviewClick(View v) {
        MobclickAgent.onEvent(getContext(), "TJ54_ROADPACKAGETASK_RECORD_PRESUBMIT_MAPVIEW");
        // Tapping the icon counts as acknowledging the guide, so the flag is stored and later
        // resumes skip the popup.
        if(mHelpPopup != null && mHelpPopup.isShowing()) {
            dismissHelpPopup();
            SharedPrefrenceUtils.setValue(getContext(), KEY_MAP_HELP_GUIDE_SHOWN, true);
        }

        // The overview opens from whatever activity Kassadin reports as current; nothing happens
        // when there is none or when no user id is cached.
        Activity topActivity = Kassadin.getInstance().getCurrentActivity();

        if(topActivity == null) {
            return;
        }

        final String userId = GlobalCacheKt.getUserInfo().mUserId;

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        Bundle data = new Bundle();
        data.putString("uid", userId);
        FragmentContainerActivity.launch(topActivity, TaskOverviewFragment.class, data);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mRtvTab.setSelectedItem(position);
        // Visibility rules: the map icon shows only on page 0 outside delete mode, the delete text
        // only on page 0, and the batch bar only on page 0 in delete mode; for example, page 0 in
        // delete mode hides the icon and shows both the text and the bar.
        mIvSubmitMap.setVisibility(position == 0 && !mIsDeleteState ? View.VISIBLE : View.GONE);
        mTvDelete.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        mDbbDeleteBar.setVisibility(position == 0 && mIsDeleteState ? View.VISIBLE : View.GONE);

        // Leaving page 0 ends delete mode both here and in the presenter, so coming back shows the
        // default state.
        if (position > 0) {
            if(mHelpPopup != null && mHelpPopup.isShowing()) {
                dismissHelpPopup();
                SharedPrefrenceUtils.setValue(getContext(), KEY_MAP_HELP_GUIDE_SHOWN, true);
            }
            // 非待提交
            mIsDeleteState = false;
            currentPresent().cancelDelete();
            mTvDelete.setText("删除");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Defaults to false, so the guide appears on the first run.
        boolean isHelpGuideShown = SharedPrefrenceUtils.value(getContext(), KEY_MAP_HELP_GUIDE_SHOWN, false);

        // The guide is shown on every resume until one of the user dismissals has set the flag.
        // On the first resume the window is not attached yet, so it shows once the map icon is.
        if(mHelpPopup != null && !isHelpGuideShown) {
            mIvSubmitMap.post(this::showHelpPopup);
        }
    }

    @Override
    public void setAdapter(RoadpackRecordAdaper adapter) {
        mVpPager.setAdapter(adapter);
    }

    @Override
    public void setAuditNumbers(int auditing, int audited) {
        // The presenter's network callback can arrive after unbind has nulled mRtvTab; the check
        // skips the update in that case.
        if (mRtvTab != null) {
            mRtvTab.getItem(1).setCount(auditing);
            mRtvTab.getItem(2).setCount(audited);
        }
    }

    @Override
    public void setDeleteState(boolean isDeleteState) {
        mIsDeleteState = isDeleteState;
        mTvDelete.setText(isDeleteState ? "取消" : "删除");
        // Applies the same rule as onPageSelected, but reads the page from the pager; select-all
        // is cleared on every toggle.
        mIvSubmitMap.setVisibility(mVpPager.getCurrentItem() == 0 && !mIsDeleteState ? View.VISIBLE : View.GONE);
        mDbbDeleteBar.setVisibility(mVpPager.getCurrentItem() == 0 && mIsDeleteState ? View.VISIBLE : View.GONE);
        mDbbDeleteBar.setSelectAll(false);
    }

    @Override
    public void setDeleteStateClickListener(View.OnClickListener listener) {
        mTvDelete.setOnClickListener(listener);
    }

    @Override
    public void setSelectAll(boolean selectAll) {
        mDbbDeleteBar.setSelectAll(selectAll);
    }

    @Override
    public void setSubmitNumber(int number) {
        if (mRtvTab != null) {
            mRtvTab.getItem(0).setCount(number);
        }
    }

    private void showHelpPopup() {
        // Offsets move the popup 190dp left and 15dp up from the icon's drop-down spot; at density
        // 2.0 that gives -380 and -30 pixels.
        int dx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 190,
                getContext().getResources().getDisplayMetrics());

        int dy = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getContext().getResources().getDisplayMetrics());
        mHelpPopup.showAsDropDown(mIvSubmitMap, -dx, -dy);
    }

}
