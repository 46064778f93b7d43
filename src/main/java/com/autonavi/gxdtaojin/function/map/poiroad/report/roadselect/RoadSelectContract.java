/*
 * Defines the two interfaces of the road select screen. View2 is what the presenter drives: the
 * titles, the rate text, the state of the button and select controls, the map's visible area,
 * navigation to evidence, and finish. Presenter is what the fragment calls: argument loading,
 * select or clear all, next, and the selection check used when going back.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.roadselect;

import android.graphics.Rect;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;

import java.util.Set;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;
public class RoadSelectContract {

    public static interface View2 extends CPMVPView {

        void setTitle(String title, boolean isReward);

        void setSubTitle(String subtitle);

        void setNextEnabled(boolean enable);

        void setSelectViewsVisible(boolean visible);

        /**
         * The rate is a percent from 0 to 100.
         */
        void showSelectedRate(float rate);

        /**
         * Only top and bottom are meaningful. They bound the map area left between the title bars,
         * in screen pixels.
         */
        Rect getMapVisibleRect();

        void navigateToEvidence(boolean official, @NonNull PoiRoadTaskInfo taskInfo, @NonNull Set<String> selected, int reportType);

        void finish();
    }

    public static interface Presenter extends IMVPPresent<View2> {

        void loadArguments(Bundle bundle);

        void selectAll(boolean select);

        void onNextClick();

        /**
         * Returns true when at least one road is selected. It also decides whether going back asks
         * for confirmation.
         */
        boolean hasSelectedRoads();
    }
}
