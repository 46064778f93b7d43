/*
 * Defines the view and presenter contract for the road picture list screen. View2 groups what the
 * presenter may do to the screen: dialogs and messages, the bottom select/delete/submit bar, setup
 * of the grid RecyclerView, picture preview, a dropdown, the back button and closing the screen.
 * Presenter extends IMVPPresent<View2> with configuration-change, back-press and activity-result
 * callbacks that the screen passes on to it.
 */
package com.autonavi.gxdtaojin.function.picturelist.road;

import android.content.Intent;
import android.content.res.Configuration;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.picturelist.road.adapter.GridSpacingItemDecoration;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.List;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
public interface RoadPicListContract {
    /**
     * The view only attaches the listeners it is given, so click handling for the select-all,
     * delete, submit and back controls lives with whoever implements Presenter.
     */
    interface View2 extends CPMVPView {
        // region 界面行为: 弹窗
        void showDialog(CPCommonDialog.ConfirmCallback callback);

        void showMessage(String msg, boolean isFinish);

        // endregion

        // region 界面行为: 底部工具栏
        void setSelectMode(boolean isSelectMode);

        void setBottomBarVisible(boolean isVisible);

        void showSelectCount(int count);

        void showTitle(String value);

        void setSelectAllListener(CompoundButton.OnCheckedChangeListener listener);

        void setDeleteClickListener(android.view.View.OnClickListener listener);

        void setSubmitClickListener(android.view.View.OnClickListener listener);

        // endregion

        // region 界面行为: RecyclerView
        void setLayoutManager(GridLayoutManager layoutManager);

        /**
         * The decoration type is the grid spacing decoration in this package. Its spanCount should
         * match the layout manager's column count, or the offsets will not line up.
         */
        void addItemDecoration(GridSpacingItemDecoration decoration);

        void setAdapter(RecyclerView.Adapter adapter);

        /**
         * Column count is set separately from the layout manager. This lets it follow changes
         * passed in through onConfigurationChanged.
         */
        void setColumnCount(int value);

        // endregion

        // region 界面行为: 照片预览
        void showPicPreview(PoiRoadTaskInfo info, String position, List<String> list, int count);

        // endregion

        // region 界面行为: 下拉框
        void setDropdownItems(String[] itemNames, int selectPos, AdapterView.OnItemClickListener listener);

        // endregion

        // region 界面行为: 返回按钮
        void setBackClickListener(android.view.View.OnClickListener listener);

        // endregion

        void hideLoading();

        void finishActivity();
    }

    interface Presenter extends IMVPPresent<View2> {
        void onConfigurationChanged(Configuration config);

        /**
         * Returns a boolean, so the presenter can report back to the screen whether it handled the
         * back press itself.
         */
        boolean onBackPressed();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
