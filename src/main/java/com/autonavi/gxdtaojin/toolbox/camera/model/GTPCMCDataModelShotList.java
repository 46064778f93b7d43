/*
 * Lists the photos already saved in one directory as the model for photo preview, sorted by path,
 * and acts as its own operate listener. onDelete removes the file and the list entry and records
 * the deleted path. onFinish hands the recorded paths back to the calling activity as its result,
 * and parseBackData reads them out of that result intent.
 */
package com.autonavi.gxdtaojin.toolbox.camera.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.function.photo.model.GTPVIDataModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoInfoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import unnamed.AssetCopier;

/**
 * camera common 相机队列数据模型
 */
public class GTPCMCDataModelShotList extends GTPVIDataModel<GTPCMCDataModelShotList>
                                        implements GTPVIDataModel.OperateListener {

    // 大图预览时，被删除的照片
    private static final String PREVIEW_PIC_DELETE_KEY = "preview_pic_delete";

    private ArrayList<GTPhotoInfoModel> mPicList = new ArrayList<>();

    private List<String> mDeletePic = new LinkedList<>();

    public GTPCMCDataModelShotList(String picDir) {
        loadData(picDir);
    }

    /**
     * 加载已经存在的照片
     */
    private void loadData(String picDir) {
        // Clearing first keeps a reload from duplicating entries. After filling, entries are
        // sorted by plain string comparison of absolute paths, so a path ending in 10.jpg comes
        // before one ending in 2.jpg.
        mPicList.clear();
        File dir = new File(picDir);
        if (dir.exists() && dir.isDirectory()) {
            // Every listed entry is added, with empty strings for the model's two other fields.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.exists()) {
                        // 其他信息没有，按相机顺序
                        mPicList.add(new GTPhotoInfoModel(file.getAbsolutePath(), "", ""));
                    }
                }
            }
        }

        // 路径排序
        Collections.sort(mPicList, (model, model1) -> model.getPhotoPath()
                .compareTo(model1.getPhotoPath()));
    }

    @Nullable
    public static List<String> parseBackData(@Nullable Intent backIntent) {
        if (backIntent != null) {
            return backIntent.getStringArrayListExtra(PREVIEW_PIC_DELETE_KEY);
        }
        return null;
    }

    @Override
    public ArrayList<GTPhotoInfoModel> getPhotoInfos() {
        // Returns a new list, so callers cannot reorder the model's list, though the photo models
        // inside are shared.
        return new ArrayList<>(mPicList);
    }

    @Override
    public OperateListener getOperateListener() {
        return this;
    }

    @Override
    public void onDelete(int index) {
        // Indexes out of range are ignored. The model is read before removal so that its path can
        // still be recorded.
        if (index >= 0 && index < mPicList.size()) {
            GTPhotoInfoModel model = mPicList.get(index);
            AssetCopier.deleteFile(new File(model.getPhotoPath()));
            mPicList.remove(index);
            mDeletePic.add(model.getPhotoPath());
        }
    }

    @Override
    public boolean onRotate(int index, float angle) {
        // Always reports false and leaves the list untouched.
        return false;
    }

    @Override
    public void onFinish(Context context, int index) {
        // The result is set only when at least one photo was deleted; otherwise the activity's
        // result is left as it was. The context must be an Activity for the cast below.
        if (mDeletePic.size() > 0) {
            Intent deleteIntent = new Intent();
            deleteIntent.putStringArrayListExtra(PREVIEW_PIC_DELETE_KEY,
                    new ArrayList<>(mDeletePic));
            ((Activity) context).setResult(Activity.RESULT_OK, deleteIntent);
        }
    }
}
