package unnamed;

import android.content.Context;

/**
 * Makes the request queue of a screen.
 */
public class RequestQueueFactory {

    public static HttpRequestQueue create(Context context) {
        return new HttpRequestQueue();
    }
}
