/*
 * Each add call builds the OkHttp request from the caller, runs it on OkHttp's own threads and
 * reads the whole body there. It then switches to the main thread, so every deliver method of a
 * request runs on the main thread. Text and byte requests take the same path and differ only in
 * how the body is read. All calls share one client and so share its 30-second connect and read
 * timeouts.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.autonavi.gxdtaojin.toolbox.retrofit.SecurityHelper;
import com.autonavi.gxdtaojin.toolbox.retrofit.interceptor.DevBaseUrlInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Sends the requests added to it, one OkHttp call each (to the stored dev base URL while it is set), and hands each answer to its request on
 * the main thread.
 */
public class HttpRequestQueue {

    /** A request of the queue: what to send, and where its answer goes. */
    public interface Request {
        okhttp3.Request build();

        void deliverResponse(String body);

        void deliverError(Exception error);
    }

    /** A request whose answer is read as bytes (an image), not as text. */
    public interface BytesRequest {
        okhttp3.Request build();

        void deliverBytes(byte[] body);

        void deliverError(Exception error);
    }

    private final OkHttpClient client;
    /**
     * Bound to the main looper, so posting through it moves a result from OkHttp's callback thread
     * to the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    HttpRequestQueue() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new DevBaseUrlInterceptor());
        SecurityHelper.trustServer(builder);
        client = builder.build();
    }

    public void add(final Request request) {
        client.newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> request.deliverError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the callback thread, because reading it blocks on the
                // network and it can be read only once. A response with no body is passed on as an
                // empty string.
                String body = response.body() != null ? response.body().string() : "";
                if (response.isSuccessful()) {
                    mainHandler.post(() -> request.deliverResponse(body));
                } else {
                    // A status outside 200 to 299 drops the body and reports an IOException that
                    // names the code, so a 404 reaches deliverError as "HTTP 404".
                    IOException error = new IOException("HTTP " + response.code());
                    mainHandler.post(() -> request.deliverError(error));
                }
            }
        });
    }

    public void add(final BytesRequest request) {
        client.newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> request.deliverError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Works as the text path does, with a missing body given as an empty byte array.
                byte[] body = response.body() != null ? response.body().bytes() : new byte[0];
                if (response.isSuccessful()) {
                    mainHandler.post(() -> request.deliverBytes(body));
                } else {
                    IOException error = new IOException("HTTP " + response.code());
                    mainHandler.post(() -> request.deliverError(error));
                }
            }
        });
    }
}
