/*
 * The screen where the user picks which roads of a task to report. It is the passive view of an
 * MVP pair. onCreateView binds the views, hooks up the sub-title bar and passes the arguments to
 * the presenter. Button clicks go to the presenter, which calls back through View2 to set the
 * titles, the rate text, the next button and the select controls, and to open the evidence screen
 * with the chosen road ids. Leaving the screen from the sub-title bar, or going back with roads
 * selected, first shows a confirmation dialog.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.roadselect;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.base.view.GTTitleBarView;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.report.ReportLauncher;
import com.autonavi.gxdtaojin.function.map.poiroad.report.evidence.ui.GTRoadReportTakeEvidenceFragment;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPFragment;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.ArrayList;
import java.util.Set;

public class ReportRoadSelectFragment extends CPMVPFragment<RoadSelectContract.View2, RoadSelectContract.Presenter>
    implements RoadSelectContract.View2, GTTitleBarView.OnTitleBarViewClickListener {

    /**
     * Stores the task and both type values under the presenter's keys, where loadArguments reads
     * them. A launchType of 0 makes the presenter preselect every road and ignore map taps.
     */
    public static void launch(@NonNull PlugBaseFragment source, @NonNull PoiRoadTaskInfo info, int launchType, int reportType) {
        ReportRoadSelectFragment fragment = new ReportRoadSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ReportRoadSelectPresenter.ARG_ROAD_INFO, info);
        bundle.putInt(ReportRoadSelectPresenter.ARG_LAUNCH_TYPE, launchType);
        bundle.putInt(ReportRoadSelectPresenter.ARG_REPORT_TYPE, reportType);
        fragment.setArguments(bundle);
        source.launchFragment(fragment);
    }

    /**
     * 弹窗
     */
    public CPCommonDialog exitDialog;
    /**
     * Both dialogs are built on first use and reused after that, so their callbacks are created
     * only once.
     */
    public CPCommonDialog backDialog;

    /**
     * UI
     */
    public Unbinder unbinder;

    /**
     * The generated binding fills these fields in onCreateView, and unbind clears them to null in
     * onDestroyView.
     */
    @BindView(R.id.title_bar)
    GTTitleBarView mTitleBar;

    @BindView(R.id.sub_title_bar)
    GTTitleBarView mSubTitleBar;

    @BindView(R.id.all_select_btn)
    View mBtnAllSelect;

    @BindView(R.id.all_clear_btn)
    View mBtnAllClear;

    @BindView(R.id.selected_info_text)
    TextView mTextViewSelectInfo;

    @BindView(R.id.select_tips_text)
    View mViewSelectTips;

    @BindView(R.id.next_btn)
    View mBtnNext;

    @Override
    public RoadSelectContract.Presenter createPresent() {
        return new ReportRoadSelectPresenter(getContext());
    }

    @Override
    public boolean interceptBackPressed() {
        return true;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates through an AppCompat theme wrapper, so the layout inflates under that theme
        // whatever the host's theme is.
        Context contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.Theme_AppCompat);
        LayoutInflater localInflater = inflater.from(contextThemeWrapper);
        View view = localInflater.inflate(R.layout.report_fragment_road_select, container, false);
        // Binding must come before bindSubTitleClick, because mSubTitleBar is null until the
        // binding fills it.
        unbinder = ButterKnife.bind(this, view);
        bindSubTitleClick();
        // If the arguments are null or hold no task info, the presenter schedules finish instead
        // of storing anything.
        getPresent().loadArguments(getArguments());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and listeners. The binding throws if unbind is called a second
        // time.
        unbinder.unbind();
    }

    @Override
    public void finish() {
        // Goes through goBack, so a finish requested by the presenter also asks for confirmation
        // when roads are selected.
        goBack();
    }

    public final void bindSubTitleClick() {
        // Only the sub-title bar gets this listener. Its left button goes back and its right
        // button offers to exit.
        mSubTitleBar.setOnTitleBarViewClickListener(this);
    }

    @Override
    public void onLeftButtonClick(View view) {
        goBack();
    }

    @Override
    public void onRightButtonClick(View view) {
        // The first tap builds and shows the dialog, and later taps show the same instance again.
        if (exitDialog == null) {
            exitDialog = new CPCommonDialog(getHostActivity());
            exitDialog.showTwoButtonDialog(
                null, getResources().getString(R.string.report_dialog_exit_msg),
                getResources().getString(R.string.report_dialog_btn_confirm),
                getResources().getString(R.string.submitscreen_cancel),
                new CPCommonDialog.ConfirmCallback() {
                    @Override
                    public void onLeftClick() {
                        exitDialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        exitDialog.dismiss();
                        // Confirming closes the dialog and returns to the report type selection
                        // screen.
                        ReportLauncher.popReportTypeSelect(ReportRoadSelectFragment.this);
                    }
                }
            ).show();

        } else {
            exitDialog.show();
        }
    }

    @Override
    public void goBack() {
        // The back dialog appears only when at least one road is selected. With none selected, the
        // host closes at once.
        if (getPresent().hasSelectedRoads()) {
            //提示退出上传
            if (backDialog == null) {
                backDialog = new CPCommonDialog(getHostActivity());
                backDialog.showTwoButtonDialog(
                    null, getResources().getString(R.string.report_dialog_back_msg),
                    getResources().getString(R.string.report_dialog_btn_confirm),
                    getResources().getString(R.string.submitscreen_cancel),
                    new CPCommonDialog.ConfirmCallback() {
                        @Override
                        public void onLeftClick() {
                            backDialog.dismiss();
                        }

                        @Override
                        public void onRightClick() {
                            backDialog.dismiss();
                            finishHost();
                        }
                    }
                ).show();
            } else {
                backDialog.show();
            }
        } else {
            finishHost();
        }
    }


    @OnClick({ R.id.all_select_btn, R.id.all_clear_btn, R.id.next_btn })
    public void onViewClick(View view) {
        // One handler serves the three buttons bound through @OnClick, and the view id tells them
        // apart.
        int viewId = view.getId();
        if (viewId == R.id.all_select_btn) {
            getPresent().selectAll(true);
        } else if (viewId == R.id.all_clear_btn) {
            getPresent().selectAll(false);
        } else if (viewId == R.id.next_btn) {
            getPresent().onNextClick();
        }
    }

    @Override
    public void setNextEnabled(boolean enable) {
        mBtnNext.setEnabled(enable);
    }

    @Override
    public void showSelectedRate(float rate) {
        // The rate arrives already scaled to a percent: a selected fraction of 0.25 arrives as 25.
        // The formatted string then passes through Html.fromHtml, so the string resource may
        // contain markup.
        String rateInfo = String.format(getResources().getString(R.string.road_select_total_road_rate), rate);
        mTextViewSelectInfo.setText(Html.fromHtml(rateInfo));
    }

    @Override
    public void navigateToEvidence(boolean official, @NonNull PoiRoadTaskInfo taskInfo, @NonNull Set<String> idSet, int reportType) {
        // The selected id set is copied into an ArrayList for the evidence screen's launch method.
        GTRoadReportTakeEvidenceFragment.launch(this, official, reportType, taskInfo, new ArrayList<>(idSet));
    }

    @Override
    public void setTitle(String title, boolean award) {
        mTitleBar.setTitle(title);
        if (award) {
            mTitleBar.setTitleDrawable(R.drawable.icon_task_road_filter_dec_award);
        } else {
            mTitleBar.setTitleDrawable(-1);
        }
    }

    @Override
    public void setSubTitle(String subTitle) {
        mSubTitleBar.setTitle(subTitle);
    }

    @Override
    public Rect getMapVisibleRect() {
        // Only top and bottom are filled in. Top is the title bar's height, and bottom is the
        // on-screen top edge of the sub-title bar. The presenter uses the space between them to
        // fit the roads on the map.
        Rect rect = new Rect();
        rect.top = mTitleBar.getHeight();
        Rect subTitleBarRect = new Rect();
        mSubTitleBar.getGlobalVisibleRect(subTitleBarRect);
        rect.bottom = subTitleBarRect.top;
        return rect;
    }

    @Override
    public void setSelectViewsVisible(boolean visible) {
        // GONE removes the select controls from the layout, not just from view, so they take up no
        // space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        mBtnAllSelect.setVisibility(visibility);
        mBtnAllClear.setVisibility(visibility);
        mViewSelectTips.setVisibility(visibility);
    }
}
