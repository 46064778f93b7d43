/*
 * BaseNetwork subclass that passes the given context and a fixed 0 to its parent.
 */
package unnamed;

import android.content.Context;

public class AnetHttpNetwork extends BaseNetwork {
    public static final String TAG = "anet.HttpNetwork";

    public AnetHttpNetwork(Context context) {
        super(context, 0);
    }
}
