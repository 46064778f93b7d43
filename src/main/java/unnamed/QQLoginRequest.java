/*
 * Describes the app-server QQ login call for the HTTP request queue. build turns the stored fields
 * into an okhttp request that carries the QQ access token as the form field access_token. The
 * queue then routes the raw outcome to the response listener or the error listener.
 */
package unnamed;

import android.content.Context;

import okhttp3.FormBody;

/**
 * The QQ login request to the app's server: the QQ access token, sent as a form.
 */
public class QQLoginRequest implements HttpRequestQueue.Request {

    /**
     * Only a method equal to this value sends the form.
     */
    private static final int METHOD_POST = 1;

    private final int method;
    private final String url;
    private final QQLoginResponseListener responseListener;
    private final QQLoginErrorListener errorListener;
    private final String qqToken;

    public QQLoginRequest(Context context, int method, String url, QQLoginResponseListener responseListener,
                          QQLoginErrorListener errorListener, String qqToken) {
        this.method = method;
        this.url = url;
        this.responseListener = responseListener;
        this.errorListener = errorListener;
        this.qqToken = qqToken;
    }

    @Override
    public okhttp3.Request build() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        FormBody body = new FormBody.Builder().add("access_token", qqToken).build();
        // The form body is built every time but attached only for POST. Any other method value
        // gives okhttp's default GET with no body, so the token is not sent.
        return method == METHOD_POST ? builder.post(body).build() : builder.build();
    }

    @Override
    public void deliverResponse(String body) {
        // The body string is passed on unparsed; the listener reads it as JSON.
        responseListener.onResponse(body);
    }

    @Override
    public void deliverError(Exception error) {
        errorListener.onErrorResponse(error);
    }
}
