/*
 * Builds and sends the /indoorMap/submit request for one task, with a zhudian's door photos and
 * floor data read from the local FineIndoorDatabase. setParams stores the ids and immediately
 * fills the picture and floor lists. networkParams then serializes those lists with Gson, so the
 * request carries exactly what setParams loaded. onSuccess parses the reply as a RequestModel and
 * calls markResult with 4 and the model on success, or with 5 and a message otherwise.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.logic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.RequestModel;
import com.alsavio.basic.utils.GsonUtil;
import com.prinefen.router.logic.annotation.Logic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.task.region.base.network.BaseNetworkLogic;
import lorvario.task.region.base.utils.RegionSharedPrefrenceUtils;
import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorFloorInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;

/**
 * 任务主体提交
 * /indoorMap/submit
 * 包括门脸照片和楼层信息
 */
@Logic("精细化室内.提交操作.任务主体提交")
public class SubmitFineIndoorTaskLogic extends BaseNetworkLogic {


    /**
     * Set only in setParams; until then both are null, and networkParams would put null values.
     */
    private String taskId;
    private String zhudianId;

    /**
     * Filled by loadSubmitParams and only ever appended to. Nothing here clears them, so a second
     * setParams call adds to the entries from the first.
     */
    private List<TaskSubmitInfo.PictureParam> pictureParams = new ArrayList<>();
    private List<TaskSubmitInfo.FloorParam> floorParams = new ArrayList<>();

    @Override
    public String host() {
        return Urls.newServiceBase;
    }

    @Override
    public String path() {
        return "/indoorMap/submit";
    }

    @Override
    public int requestType() {
        return 1;
    }

    /**
     * The two lists go out as JSON array strings under "door" and "floor", and an empty list is
     * sent as "[]".
     */
    @Override
    public Map networkParams() {
        Map params = new HashMap(5);
        params.put("zhudian_id", zhudianId);
        params.put("task_id", taskId);
        params.put("door", GsonUtil.getGson().toJson(pictureParams));
        params.put("floor", GsonUtil.getGson().toJson(floorParams));
        return params;
    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
    }

    /**
     * Each path ends in markResult. It gets 5 for an empty body, a body that does not parse, a
     * reply whose isSuccess is false, or any exception, and 4 only for a successful reply.
     */
    @Override
    public void onSuccess(String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                markResult(5, "服务端返回失败！");
                return;
            }

            RequestModel recordItem = modelFromJson(json, RequestModel.class);
            if (recordItem == null) {
                markResult(5, "数据返回异常");
                return;
            }
            if (recordItem.isSuccess()) {
                markResult(4, recordItem);
            } else {
                // A non-empty server message is kept in shared preferences, while markResult below
                // receives only the generic text.
                if (!TextUtils.isEmpty(recordItem.getMsg())) {
                    RegionSharedPrefrenceUtils.setFineIndoorFailureMessessage(CPApplication.mContext, recordItem.getMsg());
                }
                markResult(5, "数据返回异常");
            }
        } catch (Exception e) {
            e.printStackTrace();
            markResult(5, "数据返回异常");
        }
    }


    /**
     * 从数据库收集需要提交的照片与楼层信息
     */
    private void loadSubmitParams(String zhudianID) {
        // A null or empty id leaves both lists untouched.
        if (TextUtils.isEmpty(zhudianID)) {
            return;
        }

        /// 门脸照片
        List<FineIndoorPhoto> doorPhotos = FineIndoorDatabase.getInstance().getPhotoDao().queryWithZhudianID(zhudianID, 1);

        // Door photos come from the query with argument 1. Each maps to a PictureParam, with the
        // file name as pic_id and the number as pic_no.
        if (doorPhotos != null && !doorPhotos.isEmpty()) {

            for (FineIndoorPhoto photo : doorPhotos) {

                TaskSubmitInfo.PictureParam param = new TaskSubmitInfo.PictureParam();
                param.accuracy = photo.getAccuracy();
                param.lat = photo.getLat();
                param.pic_id = photo.getFileName();
                param.pic_no = photo.getNumber();

                param.lng = photo.getLng();
                param.shoot_orient = photo.getOrientation();
                param.shoot_time = photo.getTimestamp();
                pictureParams.add(param);
            }
        }


        // Floors with an empty name, or with a normalized name already seen, are skipped; every
        // other floor yields one FloorParam.
        List<FineIndoorFloorInfo> floorInfos = FineIndoorDatabase.getInstance().getFloorDao().queryAllFloorWithZhudianID(zhudianID);
        List<String> nameSet = new ArrayList<>();
        if (floorInfos != null && !floorInfos.isEmpty()) {
            for (FineIndoorFloorInfo info : floorInfos) {
                if (TextUtils.isEmpty(info.getFloorName())){
                    continue;
                }
                // The dedupe key replaces "&" with a space, then trims and lowercases, so "B1&"
                // becomes "b1" and is skipped if "b1" came first. floor_no below keeps the case
                // and spaces and only replaces "&".
                if (nameSet.contains(info.getFloorName().replaceAll("&", " ").trim().toLowerCase())) {
                    continue;
                }
                nameSet.add(info.getFloorName().replaceAll("&", " ").trim().toLowerCase());

                TaskSubmitInfo.FloorParam floorParam = new TaskSubmitInfo.FloorParam();
                floorParam.floor_no = info.getFloorName().replaceAll("&", " ");
                floorParam.floor_type = info.isNewAdd() ? 1 : 0;
                // Feedback is attached only when the reason is non-empty. Its comment stays null
                // when there is no complement text, and both texts have "&" replaced by a space.
                if (!TextUtils.isEmpty(info.getFeedbackReason())) {
                    TaskSubmitInfo.FeedBackParam feedbackParam = new TaskSubmitInfo.FeedBackParam();
                    if (info.getFeedbackComplement() != null) {
                        feedbackParam.comment = info.getFeedbackComplement().replaceAll("&", " ");
                    }
                    if (info.getFeedbackReason() != null) {
                        feedbackParam.issue = info.getFeedbackReason().replaceAll("&", " ");
                    }

                    // Feedback pictures use the photo query with argument 4, and navigation
                    // pictures below use 3. Both pass the raw floor name, and an empty result
                    // leaves the field untouched.
                    List<FineIndoorPhoto> photos = FineIndoorDatabase.getInstance().getPhotoDao().queryFloorPhotos(zhudianID, info.getFloorName(), 4);
                    if (photos != null && !photos.isEmpty()) {
                        List<TaskSubmitInfo.PictureParam> params = new ArrayList<>();
                        for (FineIndoorPhoto photo : photos) {

                            TaskSubmitInfo.PictureParam param = new TaskSubmitInfo.PictureParam();
                            param.accuracy = photo.getAccuracy();
                            param.lat = photo.getLat();
                            param.pic_id = photo.getFileName();
                            param.pic_no = photo.getNumber();

                            param.lng = photo.getLng();
                            param.shoot_orient = photo.getOrientation();
                            param.shoot_time = photo.getTimestamp();
                            params.add(param);
                        }
                        feedbackParam.pictures = params;
                    }
                    floorParam.feedback = feedbackParam;
                }

                List<FineIndoorPhoto> photos = FineIndoorDatabase.getInstance().getPhotoDao().queryFloorPhotos(zhudianID, info.getFloorName(), 3);
                if (photos != null && !photos.isEmpty()) {
                    List<TaskSubmitInfo.PictureParam> params = new ArrayList<>();
                    for (FineIndoorPhoto photo : photos) {

                        TaskSubmitInfo.PictureParam param = new TaskSubmitInfo.PictureParam();
                        param.accuracy = photo.getAccuracy();
                        param.lat = photo.getLat();
                        param.pic_id = photo.getFileName();
                        param.pic_no = photo.getNumber();

                        param.lng = photo.getLng();
                        param.shoot_orient = photo.getOrientation();
                        param.shoot_time = photo.getTimestamp();
                        params.add(param);
                    }
                    floorParam.navi_pic = params;
                }
                floorParams.add(floorParam);
            }
        }
    }

    /**
     * String.valueOf turns a missing key into the text "null", which passes the empty check in
     * loadSubmitParams.
     */
    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        this.taskId = String.valueOf(params.get("taskId"));
        this.zhudianId = String.valueOf(params.get("zhudianId"));
        loadSubmitParams(zhudianId);
    }
}
