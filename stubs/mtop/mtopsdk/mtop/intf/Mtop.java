// Stand-in for MTOP (mtopsdk), which no registry serves: the instance is set up and sends nothing.
package mtopsdk.mtop.intf;

import android.content.Context;

public class Mtop {
    private static final Mtop INSTANCE = new Mtop();

    public static Mtop instance(String instanceId, Context context, String ttid) {
        return INSTANCE;
    }

    public static Mtop instance(Context context) {
        return INSTANCE;
    }

    /** registerTtid */
    public Mtop D(String ttid) {
        return this;
    }
}
