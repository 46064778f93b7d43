/*
 * Photo source for a task's shot photos that also acts as its own OperateListener. getPhotoInfos
 * lazily loads the task's records, optionally keeps only the ids in filterDataPicIdList in that
 * list's order, and builds one GTPhotoInfoModel per record, so packDataList and photoInfos stay
 * index-aligned. Deleting removes the record, its file and its store entry, then inserts a
 * CheckItem2 for it; rotating rewrites the image file. Either action sets isUpdate, which onFinish
 * sends back in the Activity result.
 */
package com.autonavi.gxdtaojin.function.photo.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CheckItem2;
import unnamed.ImageRotator;
import unnamed.RegionPoiManager;
import unnamed.PoiRoadDetailManager;

public class GTPVIDataModelShotList extends GTPVIDataModel<GTPVIDataModelShotList> implements GTPVIDataModel.OperateListener {

    private String taskId;
    private List<String> filterDataPicIdList;

    /**
     * Transient fields are not serialized. After the model travels through an Intent, these fields
     * are null or false, and getPhotoInfos rebuilds them on its first call.
     */
    private transient List<PoiRoadDetailInfo> packDataList;// 图片数据
    private transient ArrayList<GTPhotoInfoModel> photoInfos;
    private transient boolean isUpdate = false;

    private PoiRoadTaskInfo taskInfo;

    private void deletePic(String path) {
        File file = new File(path);
        file.delete();
    }

    @Override
    public ArrayList<GTPhotoInfoModel> getPhotoInfos() {
        if (photoInfos == null) {
            photoInfos = new ArrayList<>();
            packDataList = new ArrayList<>();

            List<PoiRoadDetailInfo> detailInfos = PoiRoadDetailManager.getInstance().getPhotos(taskId, 0);
            // Without a filter, every record is kept in store order. With a filter, the order
            // follows the id list and unknown ids are dropped: records a, b, c with filter c, x, a
            // give c, a.
            if (filterDataPicIdList == null) {
                packDataList.addAll(detailInfos);
            } else {
                Map<String, PoiRoadDetailInfo> detailInfoMap = new HashMap<>();
                for (PoiRoadDetailInfo detailInfo : detailInfos) {
                    // If an id repeats, the last record with that id wins.
                    detailInfoMap.put(detailInfo.mPicTrueId, detailInfo);
                }

                for (String picTrueId : filterDataPicIdList) {
                    PoiRoadDetailInfo detailInfo = detailInfoMap.get(picTrueId);
                    if (detailInfo != null) {
                        packDataList.add(detailInfo);
                    }
                }
            }

            if (packDataList == null) {
                return photoInfos;
            }

            Set<String> errorPhotoHashSet = new HashSet<>();
            // Ids in the task's bad point set get the invalid-photo text as their first
            // description line.
            if (taskInfo != null) {
                errorPhotoHashSet.addAll(taskInfo.getmBadPointSet());
            }

            for (PoiRoadDetailInfo info : packDataList) {
                GTPhotoInfoModel photoInfoModel = new GTPhotoInfoModel();
                photoInfoModel.setPhotoPath(info.mPictruePath);

                if (errorPhotoHashSet.contains(info.mPicTrueId)) {
                    photoInfoModel.setPhotoDescFirst("无效照片");
                }
                // The stored rotation becomes the initial display angle.
                photoInfoModel.setPhotoAngle(info.mRotate);

                photoInfos.add(photoInfoModel);
            }
        }

        return photoInfos;
    }

    public PoiRoadTaskInfo getTaskInfo() {
        return taskInfo;
    }

    @Override
    public void onDelete(int currentIndex) {
        // Before getPhotoInfos has run, packDataList is null, so delete and rotate do nothing.
        if (packDataList == null || currentIndex >= packDataList.size()) {
            return;
        }
        isUpdate = true;
        PoiRoadDetailInfo deleteInfo = packDataList.get(currentIndex);
        // The presenter has already removed this index from photoInfos, so removing it here keeps
        // the two lists aligned.
        packDataList.remove(deleteInfo);
        deletePic(deleteInfo.mPictruePath);
        PoiRoadDetailManager.getInstance().deletePhoto(deleteInfo.mTaskId, deleteInfo.mPicTrueId);
        // 原图状态需要重新设置
        CheckItem2 item = new CheckItem2();
        item.taskId = deleteInfo.mTaskId;
        item.roadId = deleteInfo.mRoadId;
        item.userId = deleteInfo.mUserId;
        item.picTrueId = deleteInfo.mPicTrueId;
        // Time is in whole seconds.
        item.shootedTime = System.currentTimeMillis() / 1000;
        item.status = 1;
        item.lat = deleteInfo.mLat;
        item.lng = deleteInfo.mLng;
        item.shootedOrient = deleteInfo.mShootedOrient;
        item.accuracy = deleteInfo.mAccuracy;
        item.mode = deleteInfo.mMode;
        RegionPoiManager.getInstance().insert(item);
    }

    /**
     * The context must be an Activity. The result is set here, but the activity is not finished.
     */
    @Override
    public void onFinish(Context context, int currentIndex) {
        // 回传数据
        Intent intent = new Intent();
        // True once any delete or rotate has been attempted on this instance.
        intent.putExtra("isNeedLoadData", isUpdate);
        // 现在照片所处的index
        intent.putExtra("currentNum", currentIndex);
        ((Activity) context).setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public boolean onRotate(int currentIndex, float currentDegree) {
        if (packDataList == null || currentIndex >= packDataList.size()) {
            return false;
        }
        // The flag is set before rotating, so a rotation that fails still reports an update.
        isUpdate = true;
        return ImageRotator.rotateImageFile(packDataList.get(currentIndex).mPictruePath, currentDegree);
    }

    public GTPVIDataModelShotList setFilterDataPicIdList(List<String> filterDataPicIdList) {
        this.filterDataPicIdList = filterDataPicIdList;
        return this;
    }

    public GTPVIDataModelShotList setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public GTPVIDataModelShotList setTaskInfo(PoiRoadTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
        return this;
    }

    @Override
    public OperateListener getOperateListener() {
        return this;
    }

}
