/*
 * Initialises the com.bun.miitmdid library by reflection when its JLibrary class can be loaded,
 * calling its InitEntry(Context) guarded by the initialized flag; load and init errors are only
 * logged, and loadIfPresent reports whether the class was found.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class MdidLoader {

    public static volatile boolean initialized;


    public static boolean loadIfPresent(Context context) {
        try {
            Class<?> klass = ClassLoaderUtils.loadClass(context, "com.bun.miitmdid.core.JLibrary");
            if (klass != null) {
                loadMdidLibrary(klass, context);
                return true;
            }
        } catch (Throwable t) {
            AppLog.log("mdid:check error " + t);
        }
        return false;
    }

    public static void loadMdidLibrary(Class<?> klass, Context context) {
        if (!initialized) {
            try {
                // The flag is set before the reflective call, so a failing InitEntry is logged and
                // never retried.
                initialized = true;
                Method m = klass.getDeclaredMethod("InitEntry", Context.class);
                m.invoke(klass, context);
            } catch (Throwable t) {
                AppLog.log("mdid:load lib error " + t);
            }
        }
    }
}
