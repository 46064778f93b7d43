/*
 * Declares the Retrofit endpoints for OSS access: a form-encoded POST that sends an oss_path and
 * returns URL data, and a GET for an STS app token, each wrapped in BaseResponse.
 */
package unnamed;

import com.alsavio.basic.network.BaseResponse;
import com.alsavio.basic.oss.OssTokenData;
import com.alsavio.basic.oss.OssUrlData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface OssApi {
    @FormUrlEncoded
    @POST("/getAppOssUrl")
    Call<BaseResponse<OssUrlData>> getAppOssUrl(@Field("oss_path") String url);

    @GET("/oss/sts/getAppToken")
    Call<BaseResponse<OssTokenData>> getAppToken();
}
