/*
 * Presenter for the task photo grid. On first attach it loads the task's photos, wires every click
 * listener into the view, and starts a MissingPicScanTask; each scan result updates the list of
 * lost photos and the filter options. The shared state is editMode, currentFilter, allPics and
 * lostPics: the listeners, the scan callback and DeleteTask all read these fields and hand the
 * matching list to the adapter. A deletion first removes the items from the adapter on the main
 * thread, then DeleteTask drops them from both lists and deletes their files in the background
 * before resetting the view to normal mode.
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
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;
import com.autonavi.gxdtaojin.function.picturelist.road.adapter.GridSpacingItemDecoration;
import com.autonavi.gxdtaojin.function.picturelist.road.adapter.RoadPicListAdapter;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.CheckItem2;
import unnamed.PoiRoadDetailManager;
import unnamed.RegionPoiManager;
import unnamed.ScreenUtils;

public class RoadPicListPresenter extends CPMVPPresent<RoadPicListContract.View2> implements RoadPicListContract.Presenter,
        RoadPicListAdapter.AdapterListener, MissingPicScanTask.OnScanFinishListener {

    /**
     * Filter label for every photo; it is always the first option and the starting filter.
     */
    public static final String FILTER_ALL_LABEL = "全部";
    /**
     * Filter label for photos found missing by the scan; it is added to filterOptions only after a
     * scan returns at least one.
     */
    public static final String FILTER_LOST_LABEL = "图片丢失";

    /**
     * Set on first attach; a later attach sees it non-null and only rescans.
     */
    public RoadPicListContract.View2 view2;

    public static final int MODE_NORMAL = 0;
    public static final int MODE_DELETE = 1;

    public static final int PORTRAIT_SPAN_COUNT = 3;
    public static final int LANDSCAPE_SPAN_COUNT = 5;

    public static final float SPACING_DP = 5.5f;

    public int editMode = MODE_NORMAL;
    /**
     * allPics is wrapped in a synchronized list because DeleteTask removes from it on a background
     * thread; lostPics is whatever list the last scan returned and may be null.
     */
    public List<PoiRoadDetailInfo> allPics, lostPics;
    public String currentFilter = FILTER_ALL_LABEL;
    public List<String> filterOptions = new ArrayList<>();

    public RoadPicListAdapter adapter;
    public GridLayoutManager layoutManager;

    public PoiRoadTaskInfo taskInfo;
    public int orientation;
    /**
     * spacing is in pixels: SPACING_DP times the screen density, truncated; at density 2.0 it is
     * 11, and at 1.5 it is 8.25, truncated to 8.
     */
    public int spanCount, spacing;

    public int showTaskType;


    public RoadPicListPresenter(PoiRoadTaskInfo taskInfo, int orientation, int showTaskType) {
        this.taskInfo = taskInfo;
        this.orientation = orientation;
        this.showTaskType = showTaskType;
    }

    @Override
    public void onAttachView(@NonNull RoadPicListContract.View2 view) {
        super.onAttachView(view);

        // Already set up: only rescan for missing pictures
        if (view2 != null) {
            new MissingPicScanTask().startScan(allPics, this);
            return;
        }

        view2 = view;
        if (taskInfo == null) {
            return;
        }

        filterOptions.add(FILTER_ALL_LABEL);
        // The photo list is fetched with 0 as the second argument, the same as in
        // onActivityResult.
        allPics = Collections.synchronizedList(PoiRoadDetailManager.getInstance().getPhotos(taskInfo.getmTaskId(), 0));
        // The scan runs asynchronously; until it finishes, lostPics is null and the lost filter is
        // not offered.
        new MissingPicScanTask().startScan(allPics, this);

        boolean isPort = orientation == Configuration.ORIENTATION_PORTRAIT;
        // Any orientation other than portrait gets 5 columns here.
        spanCount = isPort ? PORTRAIT_SPAN_COUNT : LANDSCAPE_SPAN_COUNT;
        spacing = (int) (SPACING_DP * ScreenUtils.getDensity(CPApplication.mContext));

        layoutManager = new GridLayoutManager(CPApplication.mContext, spanCount);
        view2.setLayoutManager(layoutManager);
        view2.addItemDecoration(createItemDecoration(spanCount, spacing));

        adapter = new RoadPicListAdapter(CPApplication.mContext, allPics, taskInfo.getmBadPointSet(), this, isPort, spanCount, spacing);
        view2.setAdapter(adapter);
        // Passing true shows the placeholder instead of the grid when there are no photos.
        view2.setBottomBarVisible(adapter.getItemCount() <= 0);

        view2.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list cannot enter delete mode, but it can still leave it.
                if (adapter.getItemCount() <= 0 && editMode == MODE_NORMAL) {
                    Toast.makeText(CPApplication.mContext, R.string.reward_record_no_deletable_data, Toast.LENGTH_SHORT).show();
                    return;
                }

                editMode = editMode == MODE_NORMAL ? MODE_DELETE : MODE_NORMAL;
                boolean isDeleteMode = editMode == MODE_DELETE;
                // Delete mode hides the back button, switches the right label to cancel, drops the
                // title arrow, shows the bottom bar and unchecks select-all without firing its
                // listener.
                view2.showSelectCount(isDeleteMode ? View.GONE : View.VISIBLE);
                view2.showTitle(isDeleteMode ? "取消" : "删除");
                view2.showMessage(currentFilter, !isDeleteMode && filterOptions.size() > 1);
                view2.setColumnCount(isDeleteMode ? View.VISIBLE : View.GONE);
                view2.setSelectMode(false);

                adapter.setSelectMode(isDeleteMode);
            }
        });

        view2.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected no dialog opens; otherwise the confirmation dialog is
                // shown.
                if (adapter.isNothingSelected()) {
                    Toast.makeText(CPApplication.mContext, "未选中任何照片", Toast.LENGTH_SHORT).show();
                    return;
                }

                view2.showDialog(new CPCommonDialog.ConfirmCallback() {
                    @Override
                    public void onLeftClick() {
                        view2.finishActivity();
                    }

                    @Override
                    public void onRightClick() {
                        // The dialog is closed before any work, so it cannot be confirmed twice
                        // while the deletion runs.
                        view2.finishActivity();

                        switch (showTaskType) {
                            case GTRoadPicListActivity.TYPE_ROAD:

                                break;
                            case GTRoadPicListActivity.TYPE_POINT:

                                break;
                        }

                        // Items leave the adapter immediately on the main thread; DeleteTask then
                        // removes them from the backing lists and deletes their files.
                        List<PoiRoadDetailInfo> selectedInfos = adapter.removeSelected();
                        new DeleteTask().execute(selectedInfos);
                    }
                });
            }
        });

        view2.setSelectAllListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Selects or clears every item shown under the current filter; a tap on the
                // select-all row reaches here as well.
                adapter.selectAll(isChecked);
            }
        });

        view2.setDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With only the all option there is nothing to choose, so no dropdown opens.
                if (filterOptions.size() <= 1) {
                    return;
                }

                String[] entries = new String[filterOptions.size()];
                int selection = 0;
                for (int i = 0; i < filterOptions.size(); i++) {
                    entries[i] = filterOptions.get(i);
                    // The selection is the index of the current filter; with options [all, lost]
                    // and the lost filter active it is 1, and with no match it stays 0.
                    if (currentFilter.equals(filterOptions.get(i))) {
                        selection = i;
                    }
                }

                view2.setDropdownItems(entries, selection, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes filterOptions, since the entries array was copied from
                        // it in the same order.
                        currentFilter = filterOptions.get(position);

                        boolean isDelete = editMode == MODE_DELETE;
                        view2.showMessage(currentFilter, !isDelete && filterOptions.size() > 1);

                        if (currentFilter.equals(FILTER_ALL_LABEL)) {
                            adapter.setPicList(allPics);
                        } else if (currentFilter.equals(FILTER_LOST_LABEL)) {
                            adapter.setPicList(lostPics);
                        }

                        // Rechecked after the switch because the lost list can be empty while the
                        // full list is not.
                        view2.setBottomBarVisible(adapter.getItemCount() <= 0);
                    }
                });
            }
        });
    }

    public final GridSpacingItemDecoration createItemDecoration(int spanCount, int spacing) {
        // The true flag is passed unchanged to GridSpacingItemDecoration.
        return new GridSpacingItemDecoration(spanCount, spacing, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the photo viewer returns OK and its extras ask for it; any other
        // result leaves the list as it is.
        if (requestCode == GTRoadPicListActivity.REQUEST_PHOTO_VIEWER
                && Activity.RESULT_OK == resultCode
                && data.getExtras() != null
                && data.getExtras().getBoolean("isNeedLoadData")) {

            allPics = Collections.synchronizedList(PoiRoadDetailManager.getInstance().getPhotos(taskInfo.getmTaskId(), 0));
            new MissingPicScanTask().startScan(allPics, this);

            boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
            // A new adapter over the fresh list replaces the old one; when the new scan finishes,
            // onScanFinished applies the current filter to it.
            adapter = new RoadPicListAdapter(CPApplication.mContext, allPics, taskInfo.getmBadPointSet(), this, isPortrait, spanCount, spacing);
            view2.setAdapter(adapter);
            view2.setBottomBarVisible(adapter.getItemCount() <= 0);

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onBackPressed() {
        // In delete mode the back press is consumed and nothing else happens; the mode stays on
        // until the right title button or a finished deletion ends it.
        if (editMode == MODE_DELETE) {
            return true;
        }

        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        orientation = configuration.orientation;
        // Any orientation other than landscape gets the portrait count of 3.
        spanCount = orientation == Configuration.ORIENTATION_LANDSCAPE ? LANDSCAPE_SPAN_COUNT : PORTRAIT_SPAN_COUNT;

        spacing = (int) (SPACING_DP * ScreenUtils.getDensity(CPApplication.mContext));

        // The existing layout manager is reused; only its column count changes.
        layoutManager.setSpanCount(spanCount);
        // A new decoration is added for the new count; the view removes the old one first.
        view2.addItemDecoration(createItemDecoration(spanCount, spacing));

        boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        // The adapter resizes its cells for the new column count and spacing.
        adapter.updateItemSize(isPortrait, spanCount, spacing);
    }

    @Override
    public void onPicClick(PoiRoadDetailInfo info, int position) {
        if (currentFilter.equals(FILTER_ALL_LABEL)) {
            // Under the all filter no id list is passed, so position indexes the task's full photo
            // list in the viewer.
            submitAction(view -> openAllPicsViewer(position, view));
        } else if (currentFilter.equals(FILTER_LOST_LABEL)) {
            // Under the lost filter the viewer gets the ids of the lost photos, so position
            // indexes that shorter list; any other filter value opens nothing.
            List<String> picIdList = new ArrayList<>();
            for (PoiRoadDetailInfo lostInfo : lostPics) {
                picIdList.add(lostInfo.mPicTrueId);
            }

            submitAction(view -> openFilteredPicsViewer(picIdList, position, view));
        }
    }

    private void openAllPicsViewer(int position, RoadPicListContract.View2 view2) {
        view2.showPicPreview(taskInfo, taskInfo.getmTaskId(), null, position);
    }

    private void openFilteredPicsViewer(List<String> picIds, int position, RoadPicListContract.View2 view2) {
        view2.showPicPreview(taskInfo, taskInfo.getmTaskId(), picIds, position);
    }

    @Override
    public void onSelectionChanged(Map<String, PoiRoadDetailInfo> selected, boolean isAllSelected) {
        // Checks or unchecks the select-all box to match the adapter; the view detaches the
        // listener first, so this does not trigger another selectAll call.
        view2.setSelectMode(isAllSelected);
    }

    @Override
    public void onScanFinished(List<PoiRoadDetailInfo> infos) {
        boolean isNormal = editMode != MODE_DELETE;
        // Runs after every scan. The title shows the current filter label, with an arrow only when lost
        // pictures exist and delete mode is off.
        view2.showMessage(currentFilter, infos != null && infos.size() > 0 && isNormal);

        lostPics = infos;
        // The lost label is added once; the contains check prevents duplicates, and the label
        // stays even if a later scan finds nothing.
        if (lostPics != null && lostPics.size() > 0 && !filterOptions.contains(FILTER_LOST_LABEL)) {
            filterOptions.add(FILTER_LOST_LABEL);
        }

        // Refreshing the list here lets the adapter pick up the scan's result for whichever filter
        // is active.
        if (currentFilter.equals(FILTER_ALL_LABEL)) {
            adapter.setPicList(allPics);
        } else if (currentFilter.equals(FILTER_LOST_LABEL)) {
            adapter.setPicList(lostPics);
        }
    }

    public class DeleteTask extends AsyncTask<List<PoiRoadDetailInfo>, Void, Void> {
        @Override
        public Void doInBackground(List<PoiRoadDetailInfo>... params) {
            if (params == null || params.length == 0) {
                return null;
            }

            // Only params[0] is processed; each item is removed from both lists before its files
            // and records are deleted.
            for (PoiRoadDetailInfo info : params[0]) {
                allPics.remove(info);
                if (lostPics != null) {
                    lostPics.remove(info);
                }

                deletePicFiles(info);
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the main thread after all deletions, then resets to normal mode the same way
            // the right title button does when leaving delete mode.
            view2.setBottomBarVisible(adapter.getItemCount() <= 0);
            // This sets RESULT_OK on the activity, so the caller can tell that photos were
            // deleted.
            view2.hideLoading();

            editMode = MODE_NORMAL;
            view2.showSelectCount(View.VISIBLE);
            view2.showTitle("删除");
            // Unlike onScanFinished, the arrow here depends only on there being more than one
            // filter option.
            view2.showMessage(currentFilter, filterOptions.size() > 1);
            view2.setColumnCount(View.GONE);
            adapter.setSelectMode(false);
        }
    }

    public final void deletePicFiles(PoiRoadDetailInfo info) {
        File file = new File(info.mPictruePath);
        // The file is deleted first, then the stored photo entry for this task and picture id is
        // removed.
        file.delete();

        PoiRoadDetailManager.getInstance().deletePhoto(info.mTaskId, info.mPicTrueId);

        // Record the deletion
        CheckItem2 checkItem = new CheckItem2();
        checkItem.taskId = info.mTaskId;
        checkItem.roadId = info.mRoadId;
        checkItem.userId = info.mUserId;
        checkItem.picTrueId = info.mPicTrueId;
        // Time in whole seconds: 12345678 ms becomes 12345.
        checkItem.shootedTime = System.currentTimeMillis() / 1000;
        // A status of 1 is written with the photo's own task, road, user, location, orientation,
        // accuracy and mode, then inserted through RegionPoiManager.
        checkItem.status = 1;
        checkItem.lat = info.mLat;
        checkItem.lng = info.mLng;
        checkItem.shootedOrient = info.mShootedOrient;
        checkItem.accuracy = info.mAccuracy;
        checkItem.mode = info.mMode;

        RegionPoiManager.getInstance().insert(checkItem);
    }
}
