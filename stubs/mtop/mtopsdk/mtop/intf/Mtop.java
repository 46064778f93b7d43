// Stand-in for MTOP (mtopsdk), which no registry serves: the instance is set up and sends nothing.
package mtopsdk.mtop.intf;

import android.content.Context;

public class Mtop {
    private static final Mtop INSTANCE = new Mtop();
    private final MtopConfig config = new MtopConfig();

    public static Mtop instance(String instanceId, Context context, String ttid) {
        if (context != null) INSTANCE.config.e = context.getApplicationContext();
        INSTANCE.config.o = ttid;
        return INSTANCE;
    }

    public static Mtop instance(Context context) {
        return INSTANCE;
    }

    /** getMtopConfig */
    public MtopConfig k() {
        return config;
    }

    /** registerTtid */
    public Mtop D(String ttid) {
        config.o = ttid;
        return this;
    }
}
