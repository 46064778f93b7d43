package unnamed;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

/**
 * A request of HttpRequestQueue whose answer is a JSON object, handed to Volley's listeners: its
 * parameters go as a form (method 1, POST) or in the query (method 0, GET). An answer that is not
 * a JSON object reaches the error listener as a ParseError, a failed call as a VolleyError.
 */
public abstract class JsonFormRequest implements HttpRequestQueue.Request {

    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    private final int method;
    private final String url;
    private final Response.Listener<JSONObject> listener;
    private final Response.ErrorListener errorListener;

    protected JsonFormRequest(int method, String url, Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Puts the request's parameters; a null value is not sent. */
    protected abstract void putParams(Map<String, String> params);

    @Override
    public okhttp3.Request build() {
        Map<String, String> params = new LinkedHashMap<>();
        putParams(params);
        if (method == METHOD_POST) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
            return new okhttp3.Request.Builder().url(url).post(body.build()).build();
        }
        HttpUrl.Builder query = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                query.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return new okhttp3.Request.Builder().url(query.build()).get().build();
    }

    @Override
    public void deliverResponse(String body) {
        JSONObject response;
        try {
            response = new JSONObject(body);
        } catch (JSONException e) {
            deliverError(new ParseError(e));
            return;
        }
        onParsed(response);
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /** Called with the parsed answer before the listener gets it. */
    protected void onParsed(JSONObject response) {
    }

    @Override
    public void deliverError(Exception error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error instanceof VolleyError ? (VolleyError) error : new VolleyError(error));
        }
    }
}
