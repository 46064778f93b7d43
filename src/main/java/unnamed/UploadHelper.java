/*
 * Sends one file to the service base URL under the form field name file, reporting progress
 * through the given listener. The client builder is configured by HttpClientConfigurator before
 * Retrofit is built with a Gson converter. The call is enqueued, so the method returns before the
 * upload ends, and the outcome is only printed in the callbacks.
 */
package unnamed;

import com.alsavio.basic.network.URLManager;

import java.io.File;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UploadHelper {

    public static void upload(File apkFile, UploadProgressListener progressListener) {
        r73.b builder = new r73.b();
        HttpClientConfigurator.configure(builder,false);
        r73 client = builder.d();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URLManager.a())
                .addConverterFactory(GsonConverterFactory.create()) // 用于解析JSON响应
                .client(client)
                .build();

        // 创建请求体
        i94 requestFile = null;
        try {
            // An IOException while building the request body is rethrown unchecked, so the caller
            // gets it before any request is made.
            requestFile = new ProgressRequestBodyConverter(apkFile, progressListener).convert(apkFile);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        ju2.b body = ju2.b.e("file", apkFile.getName(), requestFile);

        // 调用上传接口
        UploadApi apiService = retrofit.create(UploadApi.class);
        Call<ab4> call = apiService.upload(body);
        call.enqueue(new Callback<ab4>() {

            @Override
            public void onResponse(Call<ab4> call, Response<ab4> response) {
                ab4 responseBody = response.body();
                // Retrofit gives a null body for responses that are not successful; here only the
                // HTTP code is printed.
                if (responseBody == null) {
                    System.out.println("Upload failed: HTTP " + response.code());
                    return;
                }
                try {
                    // string() reads the whole response body; a read failure is rethrown unchecked
                    // on the callback thread.
                    System.out.println("Upload complete: " + responseBody.string());
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailure(Call<ab4> call, Throwable t) {
                // Network failures are only printed; the progress listener is not told.
                t.printStackTrace();
            }
        });
    }

}
