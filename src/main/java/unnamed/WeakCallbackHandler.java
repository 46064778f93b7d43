/*
 * Main-thread Handler that forwards message code 1 to a LongPairCallback. The callback is held
 * only weakly, so a pending message does not keep it alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakCallbackHandler extends Handler {
    public final WeakReference<LongPairCallback> callbackRef;

    public WeakCallbackHandler(LongPairCallback callback) {
        super(Looper.getMainLooper());
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        LongPairCallback cb = this.callbackRef.get();
        int i = msg.what;
        // Other codes go to the default handling. Once the callback has been collected, code-1
        // messages are dropped.
        if (i != 1) {
            super.handleMessage(msg);
        } else if (cb != null) {
            com.meizu.cloud.pushsdk.c.f.a o = (com.meizu.cloud.pushsdk.c.f.a) msg.obj;
            cb.onRange(o.a, o.b);
        }
    }
}
