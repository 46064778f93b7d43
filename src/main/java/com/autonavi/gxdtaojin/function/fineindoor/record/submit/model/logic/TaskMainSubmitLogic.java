/*
 * Builds and sends the main submission of a fine-indoor task. setParams reads the task and point
 * IDs, then fillSubmitData copies the point's door photos and floor records from the local
 * database into doorPictures and floorParams. networkParams turns those lists into JSON strings
 * next to the IDs. onSuccess parses the reply into a FloorInfoResponse and marks code 4 with the
 * response on success, or code 5 with a message on an empty, unparsable or unsuccessful reply.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.logic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.prinefen.router.logic.annotation.Logic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.task.region.base.network.BaseNetworkLogic;
import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorFloorInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;

import unnamed.ApiConfig;
import unnamed.ErrorMessages;
import unnamed.FloorInfoResponse;
import com.alsavio.basic.utils.GsonUtil;
import unnamed.ToastUtils;

/**
 * 描述：任务主体数据提交
 */
@Logic("精细化室内.提交操作.任务主体提交")
public class TaskMainSubmitLogic extends BaseNetworkLogic {

    // 任务ID
    public String taskId;
    // 主点ID
    public String zhudianId;

    // 门头照片
    public List<TaskSubmitInfo.PictureParam> doorPictures = new ArrayList<>();
    /**
     * One entry per distinct normalized floor name, each with its navigation photos and, only when
     * it has photos, its feedback.
     */
    public List<TaskSubmitInfo.FloorParam> floorParams = new ArrayList<>();

    @Override
    public Map networkParams() {
        // Capacity 5 covers the four entries; the two lists are sent as JSON text, so setParams
        // must have filled them before this runs.
        Map<String, String> params = new HashMap<>(5);
        params.put("zhudian_id", zhudianId); // 主点ID
        params.put("task_id", taskId); // 任务ID
        params.put("door", GsonUtil.getGson().toJson(doorPictures)); // 主点门头照片
        params.put("floor", GsonUtil.getGson().toJson(floorParams)); // 主点楼层信息
        return params;
    }

    @Override
    public String path() {
        return "/indoorMap/submit";
    }

    @Override
    public int requestType() {
        return 1;
    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
    }

    @Override
    public void onSuccess(String result) {
        try {
            // An empty body counts as a failure and is not parsed.
            if (TextUtils.isEmpty(result)) {
                this.markResult(5, "服务端返回失败！");
                ToastUtils.show("服务端返回失败！");
                return;
            }
            // A null parse result, an unsuccessful reply and a thrown exception all end in code 5
            // with a fixed message.
            FloorInfoResponse response = modelFromJson(result, FloorInfoResponse.class);
            if (response != null) {
                // 成功
                if (response.isSuccess()) {
                    this.markResult(4, response);
                } else {
                    // The server message is only shown to the user; the marked result carries the
                    // fixed text instead.
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastUtils.show(response.getMessage());
                        ErrorMessages.showError(CPApplication.mContext, response.getMessage());
                    }
                    this.markResult(5, "数据返回异常");
                }
            } else {
                ToastUtils.show("数据返回异常！");
                this.markResult(5, "数据返回异常");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("数据返回异常！");
            this.markResult(5, "数据返回异常");
        }
    }

    @Override
    public String host() {
        return ApiConfig.baseUrl;
    }

    /**
     * 填补提交数据
     */
    public final void fillSubmitData(String zhudianId) {
        // With an empty ID nothing is queried and both lists keep whatever they already hold.
        if (TextUtils.isEmpty(zhudianId)) {
            return;
        }
        // 门头照片信息
        List<FineIndoorPhoto> doorPhotoList = FineIndoorDatabase.getInstance().getPhotoDao().queryWithZhudianID(zhudianId, 1);
        if (doorPhotoList != null && !doorPhotoList.isEmpty()) {
            for (FineIndoorPhoto photo : doorPhotoList) {
                TaskSubmitInfo.PictureParam param = new TaskSubmitInfo.PictureParam();
                param.accuracy = photo.getAccuracy();
                param.lat = photo.getLat();
                param.pic_id = photo.getFileName();
                param.pic_no = photo.getNumber();
                param.lng = photo.getLng();
                param.shoot_orient = photo.getOrientation();
                param.shoot_time = photo.getTimestamp();
                doorPictures.add(param);
            }
        }
        // 楼层信息
        List<FineIndoorFloorInfo> floorInfoList = FineIndoorDatabase.getInstance().getFloorDao().queryAllFloorWithZhudianID(zhudianId);
        // Normalized names already added, so each floor is sent once.
        List<String> floorName = new ArrayList<>();
        if (floorInfoList != null && !floorInfoList.isEmpty()) {
            for (FineIndoorFloorInfo info : floorInfoList) {
                if (TextUtils.isEmpty(info.getFloorName())) {
                    continue;
                }
                // Names compare after '&' becomes a space, then trimming and lower-casing: "B1&"
                // and "b1" both give "b1", so the later record is skipped.
                String reference = info.getFloorName().replaceAll("&", " ");
                if (floorName.contains(reference.trim().toLowerCase())) {
                    continue;
                }
                floorName.add(reference.trim().toLowerCase());
                TaskSubmitInfo.FloorParam param = new TaskSubmitInfo.FloorParam();
                // floor_no keeps case and outer spaces, e.g. "F1&A" is sent as "F1 A"; the photo
                // queries below still use the raw name with '&'.
                param.floor_no = info.getFloorName().replaceAll("&", " ");
                // A floor flagged isNewAdd is sent as 1, any other as 0.
                param.floor_type = info.isNewAdd() ? 1 : 0;
                // 反馈信息
                if (!TextUtils.isEmpty(info.getFeedbackReason())) {
                    TaskSubmitInfo.FeedBackParam feedback = new TaskSubmitInfo.FeedBackParam();
                    if (info.getFeedbackComplement() != null) {
                        feedback.comment = info.getFeedbackComplement().replaceAll("&", " ");
                    }
                    if (info.getFeedbackReason() != null) {
                        feedback.issue = info.getFeedbackReason().replaceAll("&", " ");
                    }

                    // 反馈照片
                    List<FineIndoorPhoto> feedbackPhotoList = FineIndoorDatabase.getInstance().getPhotoDao().queryFloorPhotos(zhudianId, info.getFloorName(), 4);
                    if (feedbackPhotoList != null && !feedbackPhotoList.isEmpty()) {
                        List<TaskSubmitInfo.PictureParam> feedbackPhoto = new ArrayList<>();
                        for (FineIndoorPhoto photo : feedbackPhotoList) {
                            TaskSubmitInfo.PictureParam feedbackPicture = new TaskSubmitInfo.PictureParam();
                            feedbackPicture.accuracy = photo.getAccuracy();
                            feedbackPicture.lat = photo.getLat();
                            feedbackPicture.pic_id = photo.getFileName();
                            feedbackPicture.pic_no = photo.getNumber();
                            feedbackPicture.lng = photo.getLng();
                            feedbackPicture.shoot_orient = photo.getOrientation();
                            feedbackPicture.shoot_time = photo.getTimestamp();
                            feedbackPhoto.add(feedbackPicture);
                        }
                        feedback.pictures = feedbackPhoto;
                    }
                    if (feedback.pictures != null && !feedback.pictures.isEmpty()) {
                        param.feedback = feedback;
                    }
                }
                // 导航照片
                List<FineIndoorPhoto> navigationPhotoList = FineIndoorDatabase.getInstance().getPhotoDao().queryFloorPhotos(zhudianId, info.getFloorName(), 3);
                if (navigationPhotoList != null && !navigationPhotoList.isEmpty()) {
                    List<TaskSubmitInfo.PictureParam> naviPhoto = new ArrayList<>();
                    for (FineIndoorPhoto photo : navigationPhotoList) {
                        TaskSubmitInfo.PictureParam naviPicture = new TaskSubmitInfo.PictureParam();
                        naviPicture.accuracy = photo.getAccuracy();
                        naviPicture.lat = photo.getLat();
                        naviPicture.pic_id = photo.getFileName();
                        naviPicture.pic_no = photo.getNumber();
                        naviPicture.lng = photo.getLng();
                        naviPicture.shoot_orient = photo.getOrientation();
                        naviPicture.shoot_time = photo.getTimestamp();
                        naviPhoto.add(naviPicture);
                    }
                    param.navi_pic = naviPhoto;
                }
                floorParams.add(param);
            }
        }
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        // String.valueOf turns each map value into text, so non-string IDs are accepted; loading
        // the data here is what fills the lists networkParams serializes.
        this.taskId = String.valueOf(params.get("taskId"));
        this.zhudianId = String.valueOf(params.get("zhudianId"));
        // 填补提交数据
        fillSubmitData(zhudianId);
    }
}
