/*
 * Defines the two sides of the report type selection screen: the presenter takes the launch
 * arguments, grid taps and next button presses, and the view renders the type list, next button
 * state and tips, closes the page or moves on to road selection.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;

import java.util.List;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;
import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.ReportTypeModel;

public interface ReportTypeSelectContract {
	interface ReportTypeSelectPresenter extends IMVPPresent<ReportTypeSelectView> {
		void init(Bundle args);
		void onItemSelected(int position);
		void onNextClicked();
	}

	interface ReportTypeSelectView extends CPMVPView {
		void finish();
		void showTypes(@NonNull List<ReportTypeModel> reportTypes);
		void setNextEnabled(boolean nextEnabled);
		void showTips(String tip, boolean isWarning);
		void navigateToRoadSelect(@NonNull PoiRoadTaskInfo roadTaskInfo, int launchType, int road_type);
	}
}
