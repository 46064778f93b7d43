/*
 * Retrofit declarations of the SLAM endpoints, each returning a Call whose body is a BaseResponse
 * around the named data type. The POST methods send form-encoded fields and the GET methods take
 * no parameters. Two pairs of methods, getCheckModel with checkModel and uploadModel with
 * submitCheckData, use the same path and the same fields, so either name in a pair builds the same
 * request.
 */
package unnamed;

import com.alsavio.basic.network.BaseResponse;
import com.alsavio.slam.data.CheckModelResponse;
import com.alsavio.slam.data.CheckRecordData;
import com.alsavio.slam.data.CheckStateData;
import com.alsavio.slam.data.CollectPageData;
import com.alsavio.slam.data.SlamConfigResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * SLAM device check and camera-parameter collection requests. The device is named by model,
 * manufacturer, hardware (chip) name and GPU renderer.
 */
public interface SlamApi {

    /**
     * Same path and same four form fields as checkModel below.
     */
    @FormUrlEncoded
    @POST("/slam/check_model")
    Call<BaseResponse<CheckModelResponse>> getCheckModel(@Field("model") String model, @Field("manufacturer") String manufacturer,
                                                         @Field("hardware") String hardware, @Field("gpu") String gpu);

    @FormUrlEncoded
    @POST("/slam/check_model")
    Call<BaseResponse<CheckModelResponse>> checkModel(@Field("model") String model, @Field("manufacturer") String manufacturer,
                                                      @Field("hardware") String hardware, @Field("gpu") String gpu);

    /**
     * uploadData is the device check's result as the native check wrote it.
     */
    @FormUrlEncoded
    @POST("/slam/upload_check_data")
    Call<BaseResponse<CheckModelResponse>> uploadModel(@Field("model") String model, @Field("manufacturer") String manufacturer,
                                                       @Field("hardware") String hardware, @Field("gpu") String gpu,
                                                       @Field("upload_data") String uploadData);

    /**
     * The status argument is sent as upload_data, so this builds the same request as uploadModel.
     */
    @FormUrlEncoded
    @POST("/slam/upload_check_data")
    Call<BaseResponse<CheckModelResponse>> submitCheckData(@Field("model") String model, @Field("manufacturer") String manufacturer,
                                                           @Field("hardware") String hardware, @Field("gpu") String gpu,
                                                           @Field("upload_data") String status);

    /**
     * Returns one CheckStateData, while check_records below returns a list of CheckRecordData.
     */
    @GET("/slam/check_state")
    Call<BaseResponse<CheckStateData>> getCheckState();

    @GET("/slam/check_records")
    Call<BaseResponse<List<CheckRecordData>>> getCheckRecords();

    @GET("/slam/config")
    Call<BaseResponse<SlamConfigResponse>> getSlamConfig();

    @GET("/slam/collect/page")
    Call<BaseResponse<CollectPageData>> getCollectPageData();

    /**
     * recordId is sent as the record_id form field, and the reply body is a plain string.
     */
    @FormUrlEncoded
    @POST("/slam/collect/cancel")
    Call<BaseResponse<String>> cancelRecord(@Field("record_id") String recordId);

    /**
     * type is the collection kind (new_area_building or slam_portrait_extrinsics); ossPath arrives
     * URL-encoded already.
     */
    @FormUrlEncoded
    @POST("/slam/collect/{type}/submit")
    Call<BaseResponse<String>> submitResult(@Path("type") String type, @Field(value = "oss_path", encoded = true) String ossPath);
}
