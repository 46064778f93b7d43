/*
 * Declares the view/presenter contract for the road-selection report screen. The presenter takes
 * its input through handleInputData, tracks selected roads and, on handleNextStep, passes the road
 * info, selected ids and report type to the view through accessNextStep. The view shows title,
 * selection rate and next-button state, and it supplies the visible map rectangle.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.roadselect;

import android.graphics.Rect;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

import java.util.Set;

public class IReportRoadSelectContract {
    public interface View2 extends CPMVPView {
        void updateTitle(String roadId, boolean isAward);

        void updateSubTitle(String subTitle);

        void updateSelectItemVisible(boolean visible);

        void updateTotalSelectRate(float selectRate);

        void updateNextBtnStatus(boolean hasSelectRoad);

        void accessNextStep(boolean allRoad, @NonNull PoiRoadTaskInfo roadInfo, @NonNull Set<String> selectRoadIds, int reportType);

        Rect obtainMapVisibleRect();

        void finish();
    }

    public interface Presenter extends IMVPPresent<View2> {
        void handleInputData(Bundle bundle);

        void handleNextStep();

        boolean hasSelectRoad();

        void selectAllRoad(boolean select);
    }

}
