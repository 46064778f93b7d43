/*
 * Lets the user pick one report type for a road task from a list of types. handleInputData reads
 * the task, launch type, hidden type ids and default type from the intent bundle and builds the
 * visible list. onAttachView then shows that list, the default tips and any preselected type. Taps
 * go through onItemSelected, which keeps exactly one item flagged and records selectedType.
 * onNextStep runs the type's optional verifier before passing the task, launch type and chosen
 * type id to the view. Every view update is wrapped in a submitAction callback.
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
import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.IReportTypeSelectContract.IPresenter;
import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.IReportTypeSelectContract.IView;
import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.ReportTypeModel;
import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.verify.ITypeVerifier;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 介绍：类型选择页面perfenter
 */

public class ReportTypeSelectPresenter extends CPMVPPresent<IView>
        implements IPresenter {
    /**
     * Marks "no position": indexOfType returns it when nothing matches, and it is the fallback
     * default type id when the bundle has none.
     */
    public static final int INVALID_POSITION = -1;
    /**
     * road_info的key
     */
    public static final String ROAD_INFO_KEY = "road_info";
    /**
     * 启动类型的key
     */
    public static final String LAUNCH_TYPE_KEY = "launch_type";
    /**
     * 需要隐藏的类型
     */
    public static final String NEED_HIDE_REASON_TYPE_KEY = "need_hide_reason_type";
    /**
     * 默认被选择的类型
     */
    public static final String DEFAULT_SELECTED_REASON_TYPE_KEY = "default_selected_reason_type";
    /**
     * 是否为店内数据的key
     */
    public static final String SPACE_TYPE_INNER_KEY = "space_type_inner";

    /**
     * Used only to resolve the tip strings from resources.
     */
    private Context context;
    // fixme 参数应该是单独的对象
    private PoiRoadTaskInfo roadInfo;
    private int launchType;
    /**
     * Visible types in display order; positions coming from the view index into this list, and the
     * view receives this same list object.
     */
    private List<ReportTypeModel> reportTypes = new ArrayList<>();
    /**
     * Stays null until a default type is found or an item is tapped; navigateNextStep and
     * showSelectedTips dereference it.
     */
    @Nullable
    private ReportTypeModel selectedType = null;

    public ReportTypeSelectPresenter(Context context) {
        this.context = context;
    }

    /**
     * Rebuilds reportTypes and returns the model whose id equals defaultSelectedReasonType.
     * needHideReasonType must be sorted ascending for binarySearch. Example: hiding [2, 5] from
     * types 1 to 6 with default 3 leaves 1, 3, 4, 6 visible, with 3 flagged.
     */
    @Nullable
    private ReportTypeModel loadReportTypes(
            @NonNull ArrayList<Integer> needHideReasonType,
            int defaultSelectedReasonType,
            boolean spaceTypeInner) {
        ReportTypeModel defaultSelectedModel = null;
        reportTypes.clear();

        List<ReportTypeModel> modelList = ReportTypeDataSource.getReportTypeDataSource(spaceTypeInner);

        for (ReportTypeModel model : modelList) {
            if (Collections.binarySearch(needHideReasonType, model.getTypeId()) < 0) {
                model.setSelected(false);
                reportTypes.add(model);
            }

            // Runs after the reset to false above, so a visible default type ends up flagged as
            // selected.
            if (model.getTypeId() == defaultSelectedReasonType) {
                model.setSelected(true);
                defaultSelectedModel = model;
            }
        }

        return defaultSelectedModel;
    }

    /**
     * Compares type ids rather than object identity.
     */
    private int indexOfType(ReportTypeModel type) {
        if (type == null) {
            return INVALID_POSITION;
        }

        for (int pos = 0, size = reportTypes.size(); pos < size; ++pos) {
            ReportTypeModel model = reportTypes.get(pos);
            if (model.getTypeId() != type.getTypeId()) {
                continue;
            }

            return pos;
        }

        return INVALID_POSITION;
    }

    private void updateItemList(IView view) {
        view.updateSelectedItemDataSource(reportTypes);
    }

    private void showDefaultTips(IView view) {
        view.updateTips(context.getResources().getString(R.string.type_select_tips_default), false);
    }

    /**
     * Re-runs onItemSelected so the list flags and tips match the restored choice, then enables
     * the next button.
     */
    private void restoreSelection(IView view) {
        if (selectedType == null) {
            view.updateNextBtnStatus(false);
            return;
        }

        onItemSelected(indexOfType(selectedType));
        view.updateNextBtnStatus(true);
        view.updateTips(context.getResources().getString(selectedType.getDescribeResId()), false);
    }

    private void refreshItemList(IView view) {
        view.updateSelectedItemDataSource(reportTypes);
    }

    private void showSelectedTips(IView view) {
        view.updateTips(context.getResources().getString(selectedType.getDescribeResId()), false);
    }

    private void navigateNextStep(IView view) {
        view.nextStep(roadInfo, launchType, selectedType.getTypeId());
    }

    /**
     * A null selection makes the call do nothing.
     */
    private void dispatchNextStep() {
        if (selectedType == null) {
            return;
        }

        submitAction(view -> navigateNextStep(view));
    }

    /**
     * 处理intent携带的数据
     *
     * @param dataBundle intent携带的数据
     */
    @Override
    public void handleInputData(Bundle dataBundle) {
        // A missing bundle, a missing or wrongly typed road info, or a missing hide list each
        // finish the page without building the list.
        if (dataBundle == null) {
            submitAction(IView::finish);
            return;
        }

        Serializable taskInfo = dataBundle.getSerializable(ROAD_INFO_KEY);
        if (taskInfo == null || !(taskInfo instanceof PoiRoadTaskInfo)) {
            submitAction(IView::finish);
            return;
        }

        roadInfo = (PoiRoadTaskInfo) taskInfo;

        // Falls back to launch type 1 when the key is absent.
        launchType = dataBundle.getInt(LAUNCH_TYPE_KEY, 1);

        ArrayList<Integer> needHideReasonType = dataBundle.getIntegerArrayList(NEED_HIDE_REASON_TYPE_KEY);
        if (needHideReasonType == null) {
            submitAction(IView::finish);
            return;
        }

        boolean spaceTypeInner = dataBundle.getBoolean(SPACE_TYPE_INNER_KEY);
        selectedType = loadReportTypes(
                needHideReasonType,
                dataBundle.getInt(DEFAULT_SELECTED_REASON_TYPE_KEY, INVALID_POSITION),
                spaceTypeInner
        );
    }

    @Override
    public void onItemSelected(int position) {
        // Out-of-range positions are ignored, including the INVALID_POSITION that indexOfType
        // returns.
        if (position < 0 || position >= reportTypes.size()) {
            return;
        }

        for (int i = 0, size = reportTypes.size(); i < size; ++i) {
            ReportTypeModel model = reportTypes.get(i);
            model.setSelected(i == position);
            reportTypes.set(i, model);
        }

        submitAction(view -> view.updateNextBtnStatus(true));
        submitAction(view -> refreshItemList(view));

        selectedType = reportTypes.get(position);
        if (selectedType == null) {
            return;
        }

        submitAction(view -> showSelectedTips(view));
    }

    @Override
    public void onNextStep() {
        // Reads selectedType without a null check, so it relies on a type having been chosen; the
        // next button is enabled only after that.
        ITypeVerifier verifier = selectedType.getTypeVerifierInstance();
        if (verifier != null) {
            verifier.verify(roadInfo, new ITypeVerifier.AfterVerifyCallback() {
                private void showFailureTip(@StringRes int tipsResId, IView view) {
                    String tips = context.getString(tipsResId);
                    view.updateTips(tips, true);
                }

                @Override
                public void onFailed(@StringRes int tips) {
                    // Failure tips are passed with the error flag set, unlike the default and
                    // description tips.
                    submitAction(view -> showFailureTip(tips, view));
                }

                @Override
                public void onSucceed() {
                    dispatchNextStep();
                }
            });

            return;
        }

        dispatchNextStep();
    }

    @Override
    public void onAttachView(@NonNull IView mvpView) {
        // The order matters: restoreSelection runs after showDefaultTips, so its description tip
        // replaces the default one whenever a type is already selected.
        super.onAttachView(mvpView);

        submitAction(view -> updateItemList(view));
        submitAction(view -> showDefaultTips(view));
        submitAction(view -> restoreSelection(view));
    }
}
