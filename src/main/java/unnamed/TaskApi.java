/*
 * Declares Retrofit endpoints for tasks, records, treasure exchange, messages, POI search and
 * Alipay registration and signing. GET methods send their arguments as query parameters, and
 * @FormUrlEncoded POSTs send them as form fields. Each argument reaches the server under the name
 * in its annotation, which can differ from the Java name. Each method returns an unexecuted Call
 * that the caller must execute or enqueue. Most replies are BaseResponse with a typed payload;
 * four use the raw BaseResponse, and uploadAppPic has its own response type.
 */
package unnamed;

import com.autonavi.gxdtaojin.data.TaskRecordData;
import com.autonavi.gxdtaojin.data.TaskTakeResultData;
import com.autonavi.gxdtaojin.discover.bundle.TreasureExploreNetInfo;
import com.autonavi.gxdtaojin.function.TaskRecord.model.TaskRecordModel;
import com.autonavi.gxdtaojin.function.commonRecord.CommonRecordResponse;
import com.autonavi.gxdtaojin.function.commonRecord.RecordListResponse;
import com.autonavi.gxdtaojin.function.commonRecord.RecordNumData;
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity.ImageUploadResponse;
import com.autonavi.gxdtaojin.message.model.MessageCenterModel;
import com.autonavi.gxdtaojin.message.model.MessageListModel;
import com.autonavi.gxdtaojin.taskconfig.SearchPoiData;
import com.autonavi.gxdtaojin.taskmap.TaskMapSearchData;
import com.autonavi.gxdtaojin.taskmap.TaskTypeSelectorData;
import com.alsavio.basic.network.BaseResponse;
import com.alsavio.slam.data.ParamCollectData;
import com.alsavio.taskconfig.model.TaskConfigDetailData;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 任务相关api
 */
public interface TaskApi {

    /**
     * 任务列表
     */
    @GET("/task/list")
    Call<BaseResponse<RecordListResponse>> getTaskList(@Query("audit_type") int status, @Query("product_type") String product_type,
                                                       @Query("page_num") int page, @Query("page_size") int page_size);

    /**
     * 任务列表(使用last_id)
     */
    @GET("/task/list")
    Call<BaseResponse<RecordListResponse>> getTaskListByLastId(@Query("audit_type") int status, @Query("product_type") String product_type,
                                                       @Query("page_num") int page, @Query("last_id") String last_id, @Query("page_size") int page_size);

    /**
     * Counts for one product type, sent as product_type; the payload type is the same
     * RecordNumData that getLocalizationRoadNum returns.
     */
    @GET("/task/tongji")
    Call<BaseResponse<RecordNumData>> getTaskStatistics(@Query("product_type") String product_type);

    /**
     * 定位数据统计
     */
    @GET("/daolu/localization_road_num")
    Call<BaseResponse<RecordNumData>> getLocalizationRoadNum();

    /**
     * 定位数据
     */
    @GET("/daolu/localization_road_detail")
    Call<BaseResponse<CommonRecordResponse>> getLocalizationRoadDetail(@Query("audit_type") int status, @Query("db_id") String db_id, @Query("poi_num") int page_size);

    /**
     * The database_id argument is sent under the query name task_id.
     */
    @GET("/task/auditDetail")
    Call<BaseResponse<AuditDetailResult>> getAuditDetail(@Query("product_type") String product_type, @Query("task_id") String database_id);

    /**
     * The payload is declared as a String rather than a typed object.
     */
    @GET("/daolu/task_detail") Call<BaseResponse<String>> getRoadTaskDetail(@Query("road_id") String road_id);


    /**
     * Takes no arguments; the payload is a list of TaskMapSearchData, the same type searchAllTasks
     * returns.
     */
    @GET("/task/pending_task_list")
    Call<BaseResponse<List<TaskMapSearchData>>> getPendingTaskList();


    @FormUrlEncoded
    @POST("/task/submitFinish")
    Call<BaseResponse<String>> submitTaskFinish(@Field("taskId") String task_id);

    /**
     * Sends the camelCase form fields taskId and productType, unlike the snake_case query names of
     * most GET endpoints here.
     */
    @FormUrlEncoded
    @POST("/task/delete")
    Call<BaseResponse<String>> deleteTask(@Field("taskId") String task_id, @Field("productType") String product_type);

    /**
     * Raw BaseResponse, so any payload is not bound to a declared type.
     */
    @GET("/task/startShoot")
    Call<BaseResponse> startShoot(@Query("task_id") String task_id);


    /**
     * Takes no arguments; the payload is a single TaskRecordModel rather than a list.
     */
    @GET("/task/expiring_task_list")

    Call<BaseResponse<TaskRecordModel>> getExpiringTaskList();

    /**
     * The query name here is taskId, while most other task GET endpoints use task_id.
     */
    @GET("/taskform/configDetail")
    Call<BaseResponse<TaskConfigDetailData>> getTaskConfigDetail(@Query("taskId") String taskId);

    /**
     * Sends form fields productId and productType and returns a TaskTakeResultData.
     */
    @FormUrlEncoded
    @POST("/task/take")
    Call<BaseResponse<TaskTakeResultData>> takeTask(@Field("productId") String product_id, @Field("productType") String product_type);

    /**
     * data is a single String field, so any structured content has to be serialized before the
     * call.
     */
    @FormUrlEncoded
    @POST("/task/submit")
    Call<BaseResponse<String>> submitTask(@Field("taskId") String task_id, @Field("data") String data);

    //用户反馈接口
    @FormUrlEncoded
    @POST("/task/feedback")
    Call<BaseResponse<String>> submitTaskFeedback(@Field("task_id") String task_id, @Field("data") String data);


    /**
     * Same path as submitTaskFeedback, told apart only by its fields: product_id and product_type
     * instead of task_id.
     */
    @FormUrlEncoded
    @POST("/task/feedback")
    Call<BaseResponse<String>> submitProductFeedback(@Field("product_id") String product_id, @Field("product_type") String product_type, @Field("data") String data);

    /**
     * Coordinates and radius are strings, sent unchanged as lng, lat, radius and keyword.
     */
    @GET("/search/poi/list")
    Call<BaseResponse<List<SearchPoiData>>> searchPoiList(@Query("lng") String lng, @Query("lat") String lat,
                                                           @Query("radius") String radius, @Query("keyword") String keyword);

    @FormUrlEncoded
    @POST("/gxd_task/search_all")
    Call<BaseResponse<List<TaskMapSearchData>>> searchAllTasks(@FieldMap Map<String, Object> params);

    /**
     * Follows the same FieldMap rules as searchAllTasks.
     */
    @FormUrlEncoded
    @POST("/dialog/get_dialog_info")
    Call<BaseResponse<DialogInfoResult>> getDialogInfo(@FieldMap Map<String, Object> params);

    /**
     * A POST with one task_type field, returning a list of ParamCollectData.
     */
    @FormUrlEncoded
    @POST("/common/slam_participate_info")
    Call<BaseResponse<List<ParamCollectData>>> getSlamParticipateInfo(@Field("task_type") String task_type);

    /**
     * Coordinates go in the form body here, while takeTreasure sends the same lng and lat as query
     * parameters.
     */
    @FormUrlEncoded
    @POST("/localization/treasure/explore")
    Call<BaseResponse<TreasureExploreNetInfo>> exploreTreasure(@Field("lng") double longitude, @Field("lat") double latitude);

    @GET("/localization/treasure/take")
    Call<BaseResponse> takeTreasure(@Query("lng") double longitude, @Query("lat") double latitude);

    /**
     * contentId is sent as id; the double and int arguments are written in their default string
     * form.
     */
    @GET("/localization/treasure/exchange_v2")
    Call<BaseResponse> exchangeTreasure(@Query("money") double money, @Query("nonce_str") String nonce_str,
                                        @Query("id") String contentId, @Query("treasure") int treasure);

    @GET("/localization/treasure/exchange_page_v2")
    Call<BaseResponse<ExchangeData>> getExchangePage();

    /**
     * Paging uses page_num and page_size, as in getExchangeRecords.
     */
    @GET("/localization/treasure/record")
    Call<BaseResponse<TreasureListResponse>> getTreasureRecord(@Query("page_num") int pageNum, @Query("page_size") int pageSize);

    @GET("/push/message_center")
    Call<BaseResponse<MessageCenterModel>> getMessageCenter();

    /**
     * Sends message_type together with page_num and page_size.
     */
    @GET("/push/get_message")
    Call<BaseResponse<MessageListModel>> getMessages(@Query("message_type") String message_type, @Query("page_num") int page_num, @Query("page_size") int page_size);

    /**
     * ids travels as one query value; the method takes no list.
     */
    @GET("/push/mark_message")
    Call<BaseResponse> markMessage(@Query("ids") String ids, @Query("message_type") String message_type);

    /*上传图片*/
    @POST("/app_pic_upload_encry")
    Call<ImageUploadResponse> uploadAppPic(@Body RequestBody body);

    @GET("/alipay/get_register_url")
    Call<BaseResponse<AlipayRegisterResult>> getAlipayRegisterUrl();

    @GET("/alipay/sign_v2")
    Call<BaseResponse<AlipaySignResult>> getAlipaySign(@Query("sign_code_type") String sign_code_type);

    /**
     * The token is sent as the form field app_device_token.
     */
    @FormUrlEncoded
    @POST("/submit_agoo_device_id")
    Call<BaseResponse<String>> submitDeviceToken(@Field("app_device_token") String device_token);

    /**
     * Three arguments are renamed on the wire: status as audit_type, page_num as pnum and poiNum
     * as poi_num.
     */
    @GET("/gxd_get_poi_detail")
    Call<BaseResponse<List<TaskRecordData>>> getPoiDetail(@Query("shoot_type") int shoot_type, @Query("audit_type") int status, @Query("pnum") int page_num, @Query("poi_num") int poiNum);

    @GET("/taskform/check_config")
    Call<BaseResponse<TaskConfigResponse>> checkTaskConfig(@Query("product_type") String product_type);

    @GET("/gxd_task/search_info")
    Call<BaseResponse<TaskTypeSelectorData>> getTaskSearchInfo();

    /**
     * page and size are sent as page_num and page_size.
     */
    @GET("/localization/treasure/exchange_record")
    Call<BaseResponse<ExchangeRecordResult>> getExchangeRecords(@Query("page_num") int page, @Query("page_size") int size);
}
