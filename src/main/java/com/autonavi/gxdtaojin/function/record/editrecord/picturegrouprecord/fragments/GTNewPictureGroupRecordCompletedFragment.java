/*
 * Lists the submitted picture groups of one task on the second tab of the picture-group record
 * screen. getFirstPageViewModel shows a progress dialog and queries EditTaskGroupManager off the
 * main thread for groups with submit status 1. Back on the main thread, it replaces mDataSources
 * with non-clickable row models, relabels the tab with the count and reloads the list. taskId must
 * be set before the query runs.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.picturegrouprecord.fragments;

import android.os.AsyncTask;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.EditTaskGroupInfo;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordListViewFragment;
import com.autonavi.gxdtaojin.function.record.editrecord.picturegrouprecord.models.GTNewPictureGroupRecordListViewItemViewModel;
import com.autonavi.gxdtaojin.toolbox.database.EditTaskGroupManager;

import java.util.List;

public class GTNewPictureGroupRecordCompletedFragment extends GTNewRecordListViewFragment {


    /**
     * Assigned by GTNewPictureGroupRecordFragment from its arguments right after construction; it
     * stays null if those arguments are missing.
     */
    public String taskId;

    @Override
    public void getFirstPageViewModel() {

        showDialog("正在查询数据...");
        new AsyncTask<Integer, Integer, List<EditTaskGroupInfo>>() {

            @Override
            protected List<EditTaskGroupInfo> doInBackground(Integer... params) {
                return EditTaskGroupManager.getInstance().getDatasBySubmitStatus(taskId, 1);
            }

            @Override
            protected void onPostExecute(List<EditTaskGroupInfo> infoList) {
                super.onPostExecute(infoList);
                dismissDialog();
                // Clearing first means a repeated load replaces the rows rather than appending
                // duplicates.
                mDataSources.clear();

                for (int i = 0; i < infoList.size(); i++) {
                    EditTaskGroupInfo tmp = infoList.get(i);
                    GTNewPictureGroupRecordListViewItemViewModel completeEditTaskModel = new GTNewPictureGroupRecordListViewItemViewModel(tmp);
                    completeEditTaskModel.canClick = false;
                    mDataSources.add(completeEditTaskModel);
                }
                // With 4 groups the tab reads 已提交(4); the trailing 1 matches this tab's index in
                // the parent's segment list.
                String totalNum = "已提交(" + infoList.size() + ")";
                reloadSegmentView(totalNum, infoList.size(), 1);
                reloadListView();
            }
        }.execute();

    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.record_new_listview;
    }

    @Override
    public String getEmptyListText() {
        return "暂时没有已提交的任务";
    }
}
