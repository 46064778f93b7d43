/*
 * Single-method callback that receives a response source and a Handler.
 */
package unnamed;

import android.os.Handler;

import mtopsdk.mtop.domain.ResponseSource;

public interface ResponseCallback2 {
    void onResponse(ResponseSource source, Handler handler);
}
