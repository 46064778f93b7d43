/*
 * Defines the calls between the road picture-list presenter and its view. The presenter side
 * receives lifecycle events forwarded from the host. The view side offers grid setup, the empty
 * state, delete-mode controls, a filter title menu and navigation to a picture, all driven by the
 * presenter. The presenter registers its listeners through the view and keeps the screen's state
 * itself.
 */
package com.autonavi.gxdtaojin.function.picturelist.road;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;
import com.autonavi.gxdtaojin.function.picturelist.road.adapter.GridSpacingItemDecoration;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.List;

public interface IRoadPicListContract {

    interface IPresenter extends IMVPPresent<IView> {

        /**
         * Forwarded from the host so the presenter can recompute the column count and spacing.
         */
        void onConfigurationChanged(Configuration newConfig);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * Answers true while the presenter is in delete mode.
         */
        boolean onBackPressed();

    }

    interface IView extends CPMVPView {
        void setLayoutManager(GridLayoutManager layoutManager);

        void addItemDecoration(GridSpacingItemDecoration itemDecoration);

        void setAdapter(RecyclerView.Adapter adapter);

        void showEmptyPage(boolean isEmpty);

        /**
         * hasMore tells whether the title should offer the filter menu.
         */
        void setTitle(String text, boolean hasMore);

        void setOnDeleteStateClickListener(View.OnClickListener listener);

        void setBackVisibility(int visibility);

        void setDeleteStateText(String text);

        /**
         * Shows or hides the select-all control used in delete mode.
         */
        void setDeleteAllVisibility(int visibility);

        void setSelectAllState(boolean isSelected);

        void setOnDeleteButtonClickListener(View.OnClickListener listener);

        void showDeleteConfirmDialog(CPCommonDialog.OnDialogButtonsPressedListener listener);

        void dismissDeleteConfirmDialog();

        void setOnSelectAllClickListener(CompoundButton.OnCheckedChangeListener listener);

        void setOnTitleClickListener(View.OnClickListener listener);

        /**
         * selectIndex marks the current filter within the options array.
         */
        void showPopMenu(String[] filterOptionArray, int selectIndex, AdapterView.OnItemClickListener listener);

        /**
         * taskIdInfoList is null for a click in the full list. For a click in the lost filter it
         * holds the lost pictures' ids, and currentPosition indexes that id list.
         */
        void onItemClick(PoiRoadTaskInfo taskInfo, String taskId, List<String> taskIdInfoList, int currentPosition);

        /**
         * Called by the presenter after a deletion completes.
         */
        void setResultOk();
    }

}
