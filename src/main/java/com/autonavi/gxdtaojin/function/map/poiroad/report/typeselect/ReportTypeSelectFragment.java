/*
 * Hosts the report type selection page as the view side of the contract. It inflates the layout
 * under an AppCompat theme, binds the views, sets up a three column grid with spacing and hands
 * the launch arguments to its presenter. Grid taps go from the adapter's listener to
 * onItemSelected, and the next button goes to onNextClicked. The presenter answers through
 * showTypes, setNextEnabled, showTips, navigateToRoadSelect and finish. The launch helper writes
 * the argument keys that the presenter reads, so both sides must keep the same key strings.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.base.view.GTTitleBarView;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.report.ReportLauncher;
import com.autonavi.gxdtaojin.function.map.poiroad.report.roadselect.ReportRoadSelectFragment;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPFragment;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import com.autonavi.gxdtaojin.application.Urls;
import unnamed.DisplayUtils;
import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.ReportTypeModel;

public class ReportTypeSelectFragment extends
		CPMVPFragment<ReportTypeSelectContract.ReportTypeSelectView, ReportTypeSelectContract.ReportTypeSelectPresenter>
		implements
		ReportTypeSelectContract.ReportTypeSelectView,
		GTTitleBarView.OnTitleBarViewClickListener,
		ReportTypeSelectAdapter.ItemClickListener,
		View.OnClickListener {

	/**
	 * Column count of the grid; SpaceItemDecoration also uses it to find the first cell of each
	 * row.
	 */
	public static final int SPAN_COUNT = 3;

	@BindView(R.id.title_bar) GTTitleBarView mTitleBar;
	@BindView(R.id.content_recycler_view) RecyclerView mRecyclerViewType;
	@BindView(R.id.tips_text) TextView mTextViewTips;
	@BindView(R.id.next_btn) View mBtnNext;

	public Unbinder unbinder;
	public ReportTypeSelectAdapter adapter;



	/**
	 * Opens the report type selection page.
	 */
	public static void launch(@NonNull PlugBaseFragment fromFragment, @NonNull PoiRoadTaskInfo roadInfo, int launchType,
							  ArrayList<Integer> needHideTypes, int spaceTypeSelectedById, boolean spaceTypeInner) {
		// The keys below must equal the ARG_ constants in ReportTypeSelectPresenterImpl, where
		// init reads them back. A missing road info or hide list makes the presenter finish the
		// page.
		ReportTypeSelectFragment fragment = new ReportTypeSelectFragment();
		Bundle args = new Bundle();
		args.putSerializable("road_info", roadInfo);
		args.putInt("launch_type", launchType);
		args.putIntegerArrayList("need_hide_reason_type", needHideTypes);
		args.putInt("default_selected_reason_type", spaceTypeSelectedById);
		args.putBoolean("space_type_inner", spaceTypeInner);
		fragment.setArguments(args);

		fromFragment.launchFragment(fragment);
	}

	@Override
	public boolean interceptBackPressed() {
		return true;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Wraps the host context in Theme_AppCompat so the inflated views resolve their attributes
		// from that theme.
		Context context = new ContextThemeWrapper(getContext(), R.style.Theme_AppCompat);
		LayoutInflater localInflater = LayoutInflater.from(context);

		View view = localInflater.inflate(R.layout.report_fragment_type_select, container, false);
		// Binding must come before initViews, which reads the bound fields; the returned Unbinder
		// is released in onDestroyView.
		unbinder = ButterKnife.bind(this, view);
		initViews();

		// Config present.
		ReportTypeSelectContract.ReportTypeSelectPresenter present = getPresent();
		// init is called after initViews, so the adapter already exists before any presenter
		// action reaches showTypes.
		present.init(getArguments());

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Clears the bound view fields and the next button listener; a second call throws
		// IllegalStateException.
		unbinder.unbind();
	}

	@Override
	public void finish() {
		goBack();
	}

	@Override
	public void goBack() {
		ReportLauncher.popReportTypeSelect(this);
	}

	@Override
	public void onLeftButtonClick(View view) {
		goBack();
	}

	@Override
	public void onRightButtonClick(View view) {
		// The title bar's right button opens the report rules help page in a web view.
		WebViewActivity.openUrl(getContext(), Urls.URL_REPORT_RULES_HELP);
	}

	@Override
	public void showTypes(@NonNull List<ReportTypeModel> reportTypes) {
		adapter.replaceItems(reportTypes);
	}

	@Override
	public void setNextEnabled(boolean enabled) {
		mBtnNext.setEnabled(enabled);
	}

	@Override
	public void showTips(String tips, boolean isWarning) {
		if (TextUtils.isEmpty(tips)) {
			// Does not change the existing tips.
			return;
		}

		// The normal icon is the default. A warning swaps in the error icon and disables the text
		// view, so its enabled state separates normal tips from warnings.
		Drawable drawable = getResources().getDrawable(R.drawable.report_type_select_tips_normal_icon);
		if (isWarning) {
			drawable = getResources().getDrawable(R.drawable.report_type_select_tips_error_icon);
		}

		mTextViewTips.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		mTextViewTips.setText(tips);
		mTextViewTips.setEnabled(!isWarning);
	}

	@Override
	public void navigateToRoadSelect(@NonNull PoiRoadTaskInfo poiRoadTaskInfo, int launchType, int reportType) {
		ReportRoadSelectFragment.launch(this, poiRoadTaskInfo, launchType, reportType);
	}

	@Override
	public void onItemClick(int position) {
		// The adapter passes the position stored as the cell's tag, which the presenter checks
		// against its list bounds.
		getPresent().onItemSelected(position);
	}


	/**
	 * Reached through the binding's debounced listener; only the next button id is handled.
	 */
	@OnClick(R.id.next_btn)
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.next_btn:
				getPresent().onNextClicked();
				break;
		}
	}

	@Override
	public ReportTypeSelectContract.ReportTypeSelectPresenter createPresent() {
		// Passes the fragment's current context, which the presenter uses to load tip strings.
		return new ReportTypeSelectPresenterImpl(getContext());
	}

	public final void initViews() {
		mTitleBar.setOnTitleBarViewClickListener(this);

		mRecyclerViewType.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
		mRecyclerViewType.setHasFixedSize(true);

		adapter = new ReportTypeSelectAdapter(getContext());
		adapter.setOnItemClickListener(this);

		mRecyclerViewType.setAdapter(adapter);
		// Gives a 10dp left gap between columns and a 30dp gap below every cell.
		mRecyclerViewType.addItemDecoration(
				new SpaceItemDecoration(
						DisplayUtils.dipToPxTyped(getContext(), 10),
						DisplayUtils.dipToPxTyped(getContext(), 30)
				)
		);
	}

	/**
	 * Adds a left gap to every cell except the first in each row, and a bottom gap to all cells.
	 */
	public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

		public int spaceBottom;
		public int spaceLeft;

		public SpaceItemDecoration(int spaceLeft, int spaceBottom) {
			this.spaceLeft = spaceLeft;
			this.spaceBottom = spaceBottom;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);

			outRect.left = spaceLeft;
			outRect.bottom = spaceBottom;

			// With SPAN_COUNT 3, positions 0, 3 and 6 get a left offset of 0, while positions 1,
			// 2, 4 and 5 keep spaceLeft.
			if (parent.getChildLayoutPosition(view) % SPAN_COUNT == 0) {
				outRect.left = 0;
			}
		}
	}
}
