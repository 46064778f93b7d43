/*
 * Retrofit declarations of task, record, feedback, upload and area-explore endpoints. GET methods
 * send their arguments as query parameters, @FormUrlEncoded POST methods send them as form fields,
 * and uploadPhoto posts a body built by the caller. Each method returns a Call that has not yet
 * run, whose body type is a BaseResponse or an ImageUploadResponse. Every path starts with a
 * slash, so Retrofit resolves it from the host root of the base URL and drops any path in that
 * base URL.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit;

import com.autonavi.gxdtaojin.data.TaskConfigDetailData;
import com.autonavi.gxdtaojin.data.TaskRecordData;
import com.autonavi.gxdtaojin.data.TaskTakeResultData;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.AreaExploreNetInfo;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.IncPriceResponse;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.TakeRewardResponse;
import com.autonavi.gxdtaojin.function.areaexplore.map.TaskMapMarkerData;
import com.autonavi.gxdtaojin.function.areaexplore.task.ExploreTaskData;
import com.autonavi.gxdtaojin.function.commonRecord.RecordListResponse;
import com.autonavi.gxdtaojin.function.commonRecord.RecordNumData;
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity.ImageUploadResponse;
import com.autonavi.gxdtaojin.toolbox.retrofit.model.BaseResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * 拉起摄像头
     */
    @GET("/task/startShoot")
    Call<BaseResponse> startShootCamera(@Query("task_id") String taskId);


    /**
     * The Java parameter product_id is sent as the form field task_id.
     */
    @FormUrlEncoded
    @POST("/task/feedback")
    Call<BaseResponse<String>> feedBackTask(@Field("task_id") String product_id, @Field("data") String feedback);

    /**
     * Uses the same path as feedBackTask, but identifies the item by product_id and product_type
     * instead of task_id.
     */
    @FormUrlEncoded
    @POST("/task/feedback")
    Call<BaseResponse<String>> feedBackTaskZhudian(@Field("product_id") String product_id,
                                                   @Field("product_type") String product_type,
                                                   @Field("data") String feedback);

    /**
     * Not form-encoded: the caller supplies the whole RequestBody, and the reply is parsed as
     * ImageUploadResponse rather than a BaseResponse.
     */
    @POST("/app_pic_upload_encry")
    Call<ImageUploadResponse> uploadPhoto(@Body RequestBody body);

    /**
     * Sends the device token as app_device_token, and the reply data is a plain string.
     */
    @FormUrlEncoded
    @POST("/submit_agoo_device_id")
    Call<BaseResponse<String>> submitAgooDeviceId(@Field("app_device_token") String app_device_token);

    /**
     * The field names here are camelCase (taskId), unlike the task_id used by the feedback
     * endpoint.
     */
    @FormUrlEncoded
    @POST("/task/submit")
    Call<BaseResponse<String>> submitForm(@Field("taskId") String taskId, @Field("data") String data);

    /**
     * Sends only taskId, with no form data.
     */
    @FormUrlEncoded
    @POST("/task/submitFinish")
    Call<BaseResponse<String>> submitFinish(@Field("taskId") String taskId);

    /**
     * A GET, so taskId travels in the URL query string.
     */
    @GET("/taskform/configDetail")
    Call<BaseResponse<TaskConfigDetailData>> getTaskConfigDetail(@Query("taskId") String taskId);

    /**
     * Posts taskId and productType, and the reply data is a plain string.
     */
    @FormUrlEncoded
    @POST("/task/delete")
    Call<BaseResponse<String>> deleteTask(@Field("taskId") String taskId, @Field("productType") String productType);

    /**
     * 获取所有任务的状态
     */
    @GET("/task/list")
    Call<BaseResponse<RecordListResponse>> getTaskList(@Query("audit_type") int shootType,
                                                       @Query("product_type") String auditState,
                                                       @Query("page_num") int pageNum,
                                                       @Query("page_size") int pageSize);

    /**
     * 获取所有任务的状态
     */
    @GET("/task/list")
    Call<BaseResponse<RecordListResponse>> getTaskList(@Query("audit_type") int shootType,
                                                       @Query("product_type") String auditState,
                                                       @Query("page_num") int pageNum,
                                                       @Query("last_id") String lastId,
                                                       @Query("page_size") int pageSize);

    /**
     * The Java parameter shootType is sent as product_type.
     */
    @GET("/task/tongji")
    Call<BaseResponse<RecordNumData>> getTaskRecordNum(@Query("product_type") String shootType);

    /**
     * 请求获取具体任务的详细列表
     */
    @GET("/gxd_get_poi_detail")
    Call<BaseResponse<List<TaskRecordData>>> getPoiDetail(@Query("shoot_type") int shootType,
                                                          @Query("audit_type") int auditState,
                                                          @Query("pnum") int pageNum,
                                                          @Query("poi_num") int pageSize);


    /**
     * The form fields are productId and productType, and the reply carries TaskTakeResultData.
     */
    @FormUrlEncoded
    @POST("/task/take")
    Call<BaseResponse<TaskTakeResultData>> takeTask(@Field("productId") String productId, @Field("productType") String productType);


    /**
     * Sends a bounding box as minX, minY, maxX and maxY, plus the current position as x and y; all
     * six are doubles sent as form fields.
     */
    @FormUrlEncoded
    @POST("/localization/area/searchMoreApp")
    Call<BaseResponse<List<TaskMapMarkerData>>> getAreaExploreMarker(@Field("minX") double minX, @Field("minY") double minY, @Field("maxX") double maxX,
                                                                     @Field("maxY") double maxY, @Field("x") double curX, @Field("y") double curY);


    /**
     * Position is sent here as lng and lat, unlike unlockArea, which sends x and y.
     */
    @FormUrlEncoded
    @POST("/localization/area/explore")
    Call<BaseResponse<AreaExploreNetInfo>> getAreaExploreInfo(@Field("areaId") String areaId, @Field("lng") double lng, @Field("lat") double lat);


    /**
     * The Java parameters lng and lat are sent as the form fields x and y.
     */
    @FormUrlEncoded
    @POST("/localization/area/unlockApp")
    Call<BaseResponse<String>> unlockArea(@Field("areaId") String areaId, @Field("x") double lng, @Field("y") double lat);


    /**
     * Uses the snake-case field area_id, and the parameter productType is sent as status.
     */
    @FormUrlEncoded
    @POST("/localization/area/exploreTask")
    Call<BaseResponse<ExploreTaskData>> exploreTask(@Field("area_id") String areaId, @Field("lng") double lng, @Field("lat") double lat, @Field("status") int productType);


    /**
     * Posts areaId and taskType, and the reply carries IncPriceResponse.
     */
    @FormUrlEncoded
    @POST("/localization/area/incPrice")
    Call<BaseResponse<IncPriceResponse>> incPrice(@Field("areaId") String areaId, @Field("taskType") String taskType);


    /**
     * The areaId parameter is sent as the form field id.
     */
    @FormUrlEncoded
    @POST("/localization/area/takeReward")
    Call<BaseResponse<TakeRewardResponse>> takeReward(@Field("id") String areaId);


    /**
     * Posts only areaId, and the reply data is a plain string.
     */
    @FormUrlEncoded
    @POST("/localization/area/removeApp")
    Call<BaseResponse<String>> removeArea(@Field("areaId") String areaId);

}
