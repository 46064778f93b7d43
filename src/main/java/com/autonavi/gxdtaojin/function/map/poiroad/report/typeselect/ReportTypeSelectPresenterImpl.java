/*
 * Drives the report type selection screen. init reads the launch arguments, and filterReportTypes
 * builds the visible list from the data source minus the hidden ids and returns the initial
 * selection. When a view attaches, the presenter shows the list and a default tip, then restores
 * any selection, whose tip replaces the default. A tap marks exactly that model as selected,
 * enables next and refreshes the grid. Next runs the type's verifier, if it has one, and on
 * success opens road selection with the selected type id. The model list is handed to the view, so
 * selection flags set here appear on the next bind.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.report.ReportTypeDataSource;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.ReportTypeModel;
import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.verify.ITypeVerifier;

public class ReportTypeSelectPresenterImpl extends CPMVPPresent<ReportTypeSelectContract.ReportTypeSelectView> implements
		ReportTypeSelectContract.ReportTypeSelectPresenter {

	/**
	 * Means no match in indexOf, and is the default for the preselected id when the argument is
	 * absent.
	 */
	public static final int NO_SELECTION = -1;
	public static final String ARG_ROAD_INFO = "road_info";
	public static final String ARG_LAUNCH_TYPE = "launch_type";
	public static final String ARG_NEED_HIDE_REASON_TYPE = "need_hide_reason_type";
	public static final String ARG_DEFAULT_SELECTED_REASON_TYPE = "default_selected_reason_type";
	public static final String ARG_SPACE_TYPE_INNER = "space_type_inner";
	public PoiRoadTaskInfo roadTaskInfo;
	public int launchType;
	public List<ReportTypeModel> reportTypes = new ArrayList<>();
	/**
	 * The type that next submits; init sets it from the default id, and each tap replaces it.
	 */
	@Nullable
	public ReportTypeModel selectedType = null;
	public Context context;

	public ReportTypeSelectPresenterImpl(Context context) {
		this.context = context;
	}

	@Override
	public void init(Bundle args) {
		if (null == args) {
			submitAction(ReportTypeSelectContract.ReportTypeSelectView::finish);
			return ;
		}

		Serializable roadInfoObj = args.getSerializable(ARG_ROAD_INFO);
		if (null == roadInfoObj || !(roadInfoObj instanceof PoiRoadTaskInfo)) {
			submitAction(ReportTypeSelectContract.ReportTypeSelectView::finish);
			return ;
		}

		roadTaskInfo = (PoiRoadTaskInfo) roadInfoObj;
		// Defaults to 1 when the key is absent.
		launchType = args.getInt(ARG_LAUNCH_TYPE, 1);
		ArrayList<Integer> needHideTypes = args.getIntegerArrayList(ARG_NEED_HIDE_REASON_TYPE);
		// A missing hide list is handled like missing road info: the page is closed and no types
		// are loaded.
		if (null == needHideTypes) {
			submitAction(ReportTypeSelectContract.ReportTypeSelectView::finish);
			return ;
		}
		selectedType = filterReportTypes(
				needHideTypes,
				args.getInt(ARG_DEFAULT_SELECTED_REASON_TYPE, NO_SELECTION),
				args.getBoolean(ARG_SPACE_TYPE_INNER));
	}

	/**
	 * 	Get the index in the {@link #reportTypes} whose id is specified.
	 *
	 * @return Index in the {@link #reportTypes} or {@link #NO_SELECTION}.
	 */
	public final int indexOf(ReportTypeModel target) {
		if (null == target) {
			return NO_SELECTION;
		}

		// Matches by type id, not by reference, so a model from another list with the same id
		// still resolves. Example: with list ids [2, 5, 7] and a target id of 5, the method
		// returns 1.
		for (int ix = 0, len = reportTypes.size(); ix < len; ix++) {
			if (reportTypes.get(ix).getTypeId() == target.getTypeId()) {
				return ix;
			}
		}

		return NO_SELECTION;
	}

	/**
	 * Make sure that the hidden type should exists in {@code needHideReasonType},
	 * in ascending order by its id.
	 *
	 * @return The item specified by defaultToSelectedId if it exists in the data source.
	 */
	@Nullable
	public final ReportTypeModel filterReportTypes(@NonNull ArrayList<Integer> needHideReasonType, int defaultToSelectedId, boolean spaceTypeInner) {
		ReportTypeModel selected = null;

		// Clear container.
		reportTypes.clear();

		List<ReportTypeModel> typeDataSource = ReportTypeDataSource.getReportTypeDataSource(spaceTypeInner);
		for (ReportTypeModel itemSpec : typeDataSource) {
			// binarySearch only gives defined results when needHideReasonType is sorted in
			// ascending order; an unsorted list can leave a hidden type visible. Example: with
			// hide list [3, 8], type 8 is found at index 1 and is skipped.
			if (Collections.binarySearch(needHideReasonType, itemSpec.getTypeId()) >= 0) {
				// The item should be filtered.
			} else {
				// Set exempt.
				itemSpec.setSelected(false);
				reportTypes.add(itemSpec);
			}

			// This check runs for every source item, including hidden ones. A later match replaces
			// an earlier one as the returned model.
			if (itemSpec.getTypeId() == defaultToSelectedId) {
				// Mark this one selected by default.
				itemSpec.setSelected(true);
				selected = itemSpec;
			}
		}

		return selected;
	}

	@Override
	public void onItemSelected(int position) {
		// Out-of-range taps are ignored, including NO_SELECTION passed from restoreSelection.
		if (position < 0 || position >= reportTypes.size()) {
			return;
		}

		// Clears every other flag, so at most one model in the list is selected.
		for (int ix = 0, len = reportTypes.size(); ix < len; ix++) {
			ReportTypeModel spec = reportTypes.get(ix);
			spec.setSelected(ix == position);
			reportTypes.set(ix, spec);
		}

		// The refresh redraws the grid from the same models, which shows the new flags.
		submitAction(view -> enableNext(view));
		submitAction(view -> refreshTypes(view));

		selectedType = reportTypes.get(position);
		if (null == selectedType) {
			// Invalid param, do nothing.
			return;
		}

		submitAction(view -> showSelectedTip(view));
	}

	@Override
	public void onNextClicked() {
		// The verifier reports back through the callback. On failure, the given string resource is
		// shown as a warning tip and the page stays open; on success, submit runs.
		ITypeVerifier verifier = selectedType.getTypeVerifierInstance();

		if (null != verifier) {
			verifier.verify(roadTaskInfo, new ITypeVerifier.AfterVerifyCallback() {
				private void showErrorTip(int testResId, ReportTypeSelectContract.ReportTypeSelectView view) {
					view.showTips(context.getString(testResId), true);
				}

				@Override
				public void onFailed(@StringRes int testResId) {
					submitAction(view -> showErrorTip(testResId, view));
				}

				@Override
				public void onSucceed() {
					submit();
				}
			});
		} else {
			submit();
		}
	}

	private void enableNext(ReportTypeSelectContract.ReportTypeSelectView view) {
		view.setNextEnabled(true);
	}

	private void showTypeList(ReportTypeSelectContract.ReportTypeSelectView view) {
		view.showTypes(reportTypes);
	}

	private void refreshTypes(ReportTypeSelectContract.ReportTypeSelectView view) {
		view.showTypes(reportTypes);
	}

	private void showDefaultTip(ReportTypeSelectContract.ReportTypeSelectView view) {
		view.showTips(context.getResources().getString(R.string.type_select_tips_default), false);
	}

	private void showSelectedTip(ReportTypeSelectContract.ReportTypeSelectView view) {
		view.showTips(context.getResources().getString(selectedType.getDescribeResId()), false);
	}

	/**
	 * Runs after the default tip on attach, so a restored selection's description replaces it;
	 * with no selection, next stays disabled.
	 */
	private void restoreSelection(ReportTypeSelectContract.ReportTypeSelectView view) {
		if (null == selectedType) {
			// No selection made.
			view.setNextEnabled(false);
		} else {
			// route to onItemSelected.
			int index = indexOf(selectedType);
			// onItemSelected reapplies the flags and submits its own refresh and tip actions.
			onItemSelected(index);
			view.setNextEnabled(true);
			view.showTips(context.getResources().getString(selectedType.getDescribeResId()), false);
		}
	}

	@Override
	public void onAttachView(@NonNull ReportTypeSelectContract.ReportTypeSelectView view) {
		super.onAttachView(view);

		// The three actions are submitted in this order: list, default tip, then selection
		// restore.
		submitAction(view4Show -> showTypeList(view4Show));
		submitAction(view4Show -> showDefaultTip(view4Show));
		submitAction(view4Show -> restoreSelection(view4Show));
	}



	/**
	 * Submit the result.
	 */
	public final void submit() {
		// Does nothing when no type is selected.
		if (null != selectedType) {
			submitAction(view -> openRoadSelect(view));
		}
	}

	private void openRoadSelect(ReportTypeSelectContract.ReportTypeSelectView view) {
		view.navigateToRoadSelect(roadTaskInfo, launchType, selectedType.getTypeId());
	}
}
