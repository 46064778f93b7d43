/*
 * Drives a grid screen of a road task's pictures. On first attach it loads the task's picture
 * rows, sets up a RecyclerView grid sized by orientation, and starts a background scan whose
 * callback collects pictures whose file is missing. A filter menu switches the adapter between the
 * full list and that lost list. A delete mode lets the user select pictures, confirm, and pass
 * them to a background task that removes files and rows and logs a check record. The view,
 * adapter, layout manager, span count and spacing fields are set in onAttachView, so the other
 * callbacks expect it to have run with a non-null task.
 */
package com.autonavi.gxdtaojin.function.picturelist.road;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.data.PoiRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;
import com.autonavi.gxdtaojin.function.picturelist.road.adapter.GridSpacingItemDecoration;
import com.autonavi.gxdtaojin.function.picturelist.road.adapter.RoadPicListAdapter;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadCheckManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GTRoadPicListPresenter extends CPMVPPresent<IRoadPicListContract.IView>
        implements IRoadPicListContract.IPresenter, RoadPicListAdapter.AdapterListener,
        ScanLostPictures.OnScanFinishListener {

    /**
     * Default filter label; onAttachView adds it to filterOptions before anything else, so it sits
     * at index 0.
     */
    private static final String FILTER_DEFAULT_LABEL = "全部";
    /**
     * Label of the filter that shows only pictures whose file is missing; onResult adds it to
     * filterOptions once a scan finds any.
     */
    private static final String FILTER_LOST_LABEL = "图片丢失";

    /**
     * Gap between grid cells in dp, turned into pixels by multiplying by screen density: 5.5 at
     * density 2.0 gives 11 px, and at 1.5 gives 8 because the int cast drops the 0.25.
     */
    private static final float SPACING_DP = 5.5f;

    /**
     * Columns per row: 5 in landscape, 3 otherwise.
     */
    private static final int SPAN_LANDSCAPE = 5;
    private static final int SPAN_PORTRAIT = 3;
    /**
     * Values of deleteState; DELETE_MODE holds while the user is picking pictures to remove.
     */
    public static final int DELETE_MODE = 1;
    public static final int NORMAL_MODE = 0;

    private PoiRoadTaskInfo taskInfo;
    private RoadPicListAdapter adapter;
    private GridLayoutManager layoutManager;
    private IRoadPicListContract.IView view;
    private int deleteState = NORMAL_MODE;
    private String currentFilter = FILTER_DEFAULT_LABEL;
    /**
     * Filter labels offered by the title menu; the title is only shown as switchable when this
     * holds more than one entry.
     */
    private List<String> filterOptions = new ArrayList<>();
    /**
     * Every picture row of the task, wrapped as a synchronized list because DeletePicturesTask
     * removes from it on a background thread.
     */
    private List<PoiRoadDetailInfo> pictureList;
    /**
     * Result of the latest lost-picture scan; null until the first scan finishes.
     */
    private List<PoiRoadDetailInfo> lostPictures;
    /**
     * A Configuration.ORIENTATION_* value, kept current by onConfigurationChanged.
     */
    private int orientation;
    /**
     * Chooses which analytics event names are sent: 1 and 2 each have their own, and other values
     * send none.
     */
    private int showTaskType;

    private int spacingPx;
    private int spanCount;

    public GTRoadPicListPresenter(PoiRoadTaskInfo taskInfo, int orientation, int showTaskType) {
        this.taskInfo = taskInfo;
        this.orientation = orientation;
        this.showTaskType = showTaskType;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only reacts to request code 10003 coming back with RESULT_OK and the isNeedLoadData
        // extra set; once those codes match, data's extras are read, so a non-null Intent is
        // expected.
        if (10003 == requestCode
                && Activity.RESULT_OK == resultCode
                && data.getExtras() != null
                && data.getExtras().getBoolean("isNeedLoadData")) {
            // 重新加载数据
            pictureList = Collections.synchronizedList(PoiRoadDetailManager.getInstance().getDatas(taskInfo.getmTaskId(), 0));
            // Starts a new scan, so lostPictures and the adapter's list for the current filter are
            // replaced again when onResult fires.
            new ScanLostPictures().run(pictureList, this);
            boolean isPortrait = (orientation == Configuration.ORIENTATION_PORTRAIT);
            // Builds a fresh adapter that reuses the span count and spacing from attach or from
            // the last configuration change; the layout manager and decorations are left as they
            // are.
            adapter = new RoadPicListAdapter(CPApplication.mContext, pictureList, taskInfo.getmBadPointSet(), this, isPortrait, spanCount, spacingPx);
            view.setAdapter(adapter);

            view.showEmptyPage(adapter.getItemCount() <= 0);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only while in delete mode.
        if (deleteState == DELETE_MODE) { // 删除模式时
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        orientation = newConfig.orientation;
        // Any orientation other than landscape, including undefined, gets 3 columns, while
        // isPortrait below is true only for ORIENTATION_PORTRAIT, so the two values can disagree.
        spanCount = (orientation != Configuration.ORIENTATION_LANDSCAPE) ? SPAN_PORTRAIT : SPAN_LANDSCAPE;
        spacingPx = (int) (SPACING_DP * SystemUtil.getDensity(CPApplication.mContext));
        layoutManager.setSpanCount(spanCount);
        view.addItemDecoration(createItemDecoration(spanCount, spacingPx));
        boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        // Lets the adapter recompute the cell size for the new column count and spacing.
        adapter.updateItemSize(isPortrait, spanCount, spacingPx);
    }

    @Override
    public void onPicClick(PoiRoadDetailInfo info, final int currentPosition) {
        // In the default filter the position indexes the full list and no id list is passed. In
        // the lost filter the view gets the lost pictures' ids in list order, so the position
        // refers to that subset. A filter other than these two does nothing.
        if (currentFilter.equals(FILTER_DEFAULT_LABEL)) {
            callView(iView -> dispatchItemClick(currentPosition, iView));
        } else if (currentFilter.equals(FILTER_LOST_LABEL)) {
            // lostPictures is non-null here because the lost label is only added after a scan
            // result arrives, and the scan never reports null.
            final List<String> taskIdInfoList = new ArrayList();
            for (PoiRoadDetailInfo data : lostPictures) {
                taskIdInfoList.add(data.mPicTrueId);
            }
            callView(iView -> dispatchLostItemClick(taskIdInfoList, currentPosition, iView));
        }
    }

    @Override
    public void onSelectionChanged(Map<String, PoiRoadDetailInfo> selectedMap, boolean isSelectAll) {
        view.setSelectAllState(isSelectAll);
    }

    @Override
    public void onResult(List<PoiRoadDetailInfo> list) {
        // Scan callback, run on the main thread; hasMore is true when the scan found lost pictures
        // and delete mode is off.
        boolean isDeleteMode = deleteState == DELETE_MODE;
        view.setTitle(currentFilter, list != null && list.size() > 0 && !isDeleteMode);
        lostPictures = list;
        // The contains check keeps the label from being added twice across rescans; once added, it
        // stays even if a later scan finds nothing.
        if (lostPictures != null
                && lostPictures.size() > 0
                && !filterOptions.contains(FILTER_LOST_LABEL)) {
            filterOptions.add(FILTER_LOST_LABEL);
        }

        // Re-points the adapter so that, if the lost filter is current, it shows the fresh scan
        // result.
        if (currentFilter.equals(FILTER_DEFAULT_LABEL)) {
            adapter.setPicList(pictureList);
        } else if (currentFilter.equals(FILTER_LOST_LABEL)) {
            adapter.setPicList(lostPictures);
        }
    }

    @Override
    public void onAttachView(@NonNull IRoadPicListContract.IView view) {
        super.onAttachView(view);
        // A later attach only rescans, since all setup and listeners already exist from the first
        // one.
        if (this.view != null) {
            new ScanLostPictures().run(pictureList, this);
            return;
        }
        this.view = view;
        // With no task the view is kept, but nothing is loaded or wired, which leaves the adapter
        // and layout manager null.
        if (taskInfo == null) {
            return;
        }

        // Added before any scan can add the lost label, which keeps the default label at index 0.
        filterOptions.add(FILTER_DEFAULT_LABEL);
        // Passes the task id and 0 to the database query; the synchronized wrapper covers removals
        // made later by the background delete task.
        pictureList = Collections.synchronizedList(PoiRoadDetailManager.getInstance().getDatas(taskInfo.getmTaskId(), 0));
        // The scan result comes back through onPostExecute on the main thread after this method
        // returns, so the adapter built below already exists when onResult uses it.
        new ScanLostPictures().run(pictureList, this);

        //一行显示的列数
        boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        spanCount = isPortrait ? SPAN_PORTRAIT : SPAN_LANDSCAPE;
        spacingPx = (int) (SPACING_DP * SystemUtil.getDensity(CPApplication.mContext));
        // Kept in a field so onConfigurationChanged can change its span count.
        layoutManager = new GridLayoutManager(CPApplication.mContext, spanCount);
        this.view.setLayoutManager(layoutManager);
        this.view.addItemDecoration(createItemDecoration(spanCount, spacingPx));

        adapter = new RoadPicListAdapter(CPApplication.mContext, pictureList, taskInfo.getmBadPointSet(), this, isPortrait, spanCount, spacingPx);
        this.view.setAdapter(adapter);
        this.view.showEmptyPage(adapter.getItemCount() <= 0);

        this.view.setOnDeleteStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //没有数据
                if (adapter.getItemCount() <= 0 && deleteState == NORMAL_MODE) {
                    Toast.makeText(CPApplication.mContext, R.string.reward_record_no_deletable_data, Toast.LENGTH_SHORT).show();
                    return;
                }

                deleteState = deleteState == NORMAL_MODE ? DELETE_MODE : NORMAL_MODE;
                boolean isDeleteMode = deleteState == DELETE_MODE;
                view.setBackVisibility(isDeleteMode ? View.GONE : View.VISIBLE);
                view.setDeleteStateText(isDeleteMode ? "取消" : "删除");
                // Filter switching is hidden in delete mode and when only one filter exists.
                view.setTitle(currentFilter, !isDeleteMode && filterOptions.size() > 1);
                view.setDeleteAllVisibility(isDeleteMode ? View.VISIBLE : View.GONE);
                // Clears the select-all box on each toggle; setSelectMode tells the adapter
                // whether selection is active.
                view.setSelectAllState(false);
                adapter.setSelectMode(isDeleteMode);
            }
        });

        this.view.setOnDeleteButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one picture must be selected before the confirmation dialog is shown.
                if (adapter.isNothingSelected()) {
                    Toast.makeText(CPApplication.mContext, "未选中任何照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                view.showDeleteConfirmDialog(new CPCommonDialog.OnDialogButtonsPressedListener() {
                    @Override
                    public void onPositiveButtonPressed() {
                        view.dismissDeleteConfirmDialog();
                        if (showTaskType == 1) {
                            MobclickAgent.onEvent(CPApplication.mContext, "TJ30_ROADTASK_TASK_PHOTOLIST_DELETEPHOTO");
                        } else if (showTaskType == 2) {
                            MobclickAgent.onEvent(CPApplication.mContext, "TJ54_ROADPACKAGETASK_TASK_PHOTOLIST_DELETEPHOTO");
                        }
                        // removeSelected returns the removed items; their files and rows are then
                        // deleted off the main thread.
                        List<PoiRoadDetailInfo> removeList = adapter.removeSelected();
                        new DeletePicturesTask().execute(removeList);
                    }

                    @Override
                    public void onNegativeButtonPressed() {
                        view.dismissDeleteConfirmDialog();
                    }
                });
            }
        });

        this.view.setOnSelectAllClickListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adapter.selectAll(isChecked);
            }
        });

        this.view.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu only opens with more than one filter. For example, with options
                // [default, lost] and the lost filter current, selectIndex is 1; a current filter
                // that matches nothing falls back to 0.
                if (filterOptions.size() > 1) {
                    String[] filterOptionArray = new String[filterOptions.size()];
                    int selectIndex = 0;
                    for (int i = 0; i < filterOptions.size(); i++) {
                        filterOptionArray[i] = filterOptions.get(i);
                        if (currentFilter.equals(filterOptions.get(i))) {
                            selectIndex = i;
                        }
                    }
                    view.showPopMenu(filterOptionArray, selectIndex, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                            // The position indexes filterOptions directly because the array above
                            // copies it in the same order.
                            currentFilter = filterOptions.get(position);
                            boolean isDeleteMode = deleteState == DELETE_MODE;
                            view.setTitle(currentFilter, !isDeleteMode && filterOptions.size() > 1);
                            if (currentFilter.equals(FILTER_DEFAULT_LABEL)) {
                                adapter.setPicList(pictureList);
                            } else if (currentFilter.equals(FILTER_LOST_LABEL)) {
                                adapter.setPicList(lostPictures);
                            }
                            // Filter analytics send "1" for the default filter and "2" for any
                            // other.
                            if (showTaskType == 1) {
                                MobclickAgent.onEvent(CPApplication.getmContext(), "TJ30_ROADTASK_TASK_PHOTOLIST_FILTER",
                                        currentFilter.equals(FILTER_DEFAULT_LABEL) ? "1" : "2");
                            } else if (showTaskType == 2) {
                                MobclickAgent.onEvent(CPApplication.getmContext(), "TJ54_ROADPACKAGETASK_TASK_PHOTOLIST_FILTER",
                                        currentFilter.equals(FILTER_DEFAULT_LABEL) ? "1" : "2");
                            }
                            view.showEmptyPage(adapter.getItemCount() <= 0);
                        }
                    });
                }
            }
        });
    }

    /**
     * Shared by attach and configuration change; both pass true as the third argument.
     */
    private GridSpacingItemDecoration createItemDecoration(int spanCount, int spacingPx) {
        return new GridSpacingItemDecoration(spanCount, spacingPx, true);
    }

    /**
     * A null id list marks a click in the full list.
     */
    private void dispatchItemClick(int currentPosition, IRoadPicListContract.IView iView) {
        iView.onItemClick(taskInfo, taskInfo.getmTaskId(), null, currentPosition);
    }

    private void dispatchLostItemClick(List<String> taskIdInfoList, int currentPosition, IRoadPicListContract.IView iView) {
        iView.onItemClick(taskInfo, taskInfo.getmTaskId(), taskIdInfoList, currentPosition);
    }

    /**
     * Runs on the background thread for each removed picture. Whatever file.delete returns, the
     * detail row is still removed by task and picture id. A check record is then inserted that
     * copies the picture's task, road, user, id, location, orientation, accuracy and mode, with
     * operation 1.
     */
    private void deletePicture(PoiRoadDetailInfo data) {
        File file = new File(data.mPictruePath);
        file.delete();
        PoiRoadDetailManager.getInstance().deleteDataByPictureId(data.mTaskId, data.mPicTrueId);

        PoiRoadCheckInfo poiRoadCheckInfo = new PoiRoadCheckInfo();
        poiRoadCheckInfo.mTaskId = data.mTaskId;
        poiRoadCheckInfo.mRoadId = data.mRoadId;
        poiRoadCheckInfo.mUserId = data.mUserId;
        poiRoadCheckInfo.mPictureId = data.mPicTrueId;
        // Current time in whole seconds; for example, 12,345 ms becomes 12.
        poiRoadCheckInfo.mShootTime = System.currentTimeMillis() / 1000;
        poiRoadCheckInfo.mOper = 1;
        poiRoadCheckInfo.mLat = data.mLat;
        poiRoadCheckInfo.mLng = data.mLng;
        poiRoadCheckInfo.mShootOrient = data.mShootedOrient;
        poiRoadCheckInfo.mAccuracy = data.mAccuracy;
        poiRoadCheckInfo.mMode = data.mMode;
        PoiRoadCheckManager.getInstance().insertData(poiRoadCheckInfo);
    }

    /**
     * The private constructor means only this presenter creates it; each confirmed deletion needs
     * a new instance because an AsyncTask executes only once.
     */
    public class DeletePicturesTask extends AsyncTask<List<PoiRoadDetailInfo>, Void, Void> {

        private DeletePicturesTask() {
        }

        @Override
        public Void doInBackground(List<PoiRoadDetailInfo>... params) {
            // Only params[0] is used; with no argument nothing is deleted, but onPostExecute still
            // resets the UI.
            if (params == null || params.length == 0) {
                return null;
            }

            List<PoiRoadDetailInfo> removePictures = params[0];
            for (PoiRoadDetailInfo data : removePictures) {
                // Removes the item by equals from the full list and, once a scan has run, from the
                // lost list too, so both filters match the adapter after its own removal.
                pictureList.remove(data);
                if (lostPictures != null) {
                    lostPictures.remove(data);
                }
                deletePicture(data);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Back on the main thread: this shows the empty page if the adapter is now empty,
            // marks the result OK, and leaves delete mode with the same UI resets as the toggle.
            view.showEmptyPage(adapter.getItemCount() <= 0);
            view.setResultOk();
            deleteState = NORMAL_MODE;
            view.setBackVisibility(View.VISIBLE);
            view.setDeleteStateText("删除");
            // Unlike the toggle, hasMore here depends only on the number of filters, since delete
            // mode has just ended.
            view.setTitle(currentFilter, filterOptions.size() > 1);
            view.setDeleteAllVisibility(View.GONE);
            adapter.setSelectMode(false);
        }
    }

}
