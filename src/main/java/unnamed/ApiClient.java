package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alsavio.basic.network.URLManager;
import com.autonavi.gxdtaojin.toolbox.retrofit.SecurityHelper;
import com.autonavi.gxdtaojin.toolbox.retrofit.interceptor.CommonParametersInterceptor;
import com.autonavi.gxdtaojin.toolbox.retrofit.interceptor.DevBaseUrlInterceptor;
import com.autonavi.gxdtaojin.toolbox.retrofit.interceptor.ResponseDecryptInterceptor;
import com.autonavi.gxdtaojin.toolbox.retrofit.interceptor.UserKeyInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the task api, set up like RetrofitManager's: same timeouts and interceptors,
 * so requests carry the user key and common parameters and go to the dev base url when one is set.
 */
public class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();

    private final TaskApi service;

    private ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new UserKeyInterceptor())
                .addInterceptor(new CommonParametersInterceptor())
                .addInterceptor(new ResponseDecryptInterceptor())
                .addInterceptor(new DevBaseUrlInterceptor());
        SecurityHelper.trustServer(builder);
        service = new Retrofit.Builder()
                .baseUrl(URLManager.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                // callbacks on the main thread, as Retrofit's Android platform gives them
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(TaskApi.class);
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public TaskApi getService() {
        return service;
    }
}
