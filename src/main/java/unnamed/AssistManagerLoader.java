/*
 * Lazily builds one shared instance of a fixed class by reflection, falling back to a do-nothing
 * implementation when loading fails. It also caches an application Context, found through
 * Android's hidden ActivityThread API when none was set. Both lazy values use double-checked
 * locking on the class object over volatile fields, so threads that see a non-null value skip the
 * lock.
 */
package unnamed;

import android.content.Context;

import anet.channel.assist.ICapability;
import anet.channel.assist.a;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class AssistManagerLoader {
    public static final String ASSIST_MANAGER_CLASS_NAME = "anet.channel.assist.AssistManager";
    public static volatile Context appContext;

    /**
     * Cleared after a failed load. While false, getAssistManager returns NO_OP_MANAGER without
     * trying reflection again.
     */
    public static boolean enabled = true;

    public static volatile a assistManager;

    static final class NoOpCapability implements ICapability {
        @Override
        public boolean f() {
            return false;
        }
    }

    public static final ICapability NO_OP_CAPABILITY = new NoOpCapability();

    static final class NoOpManager implements a {
        @Override
        public boolean isInitialized() {
            return false;
        }

        @Override
        public void initialize(Context context) {
        }

        @Override
        public ICapability a(int capability) {
            return NO_OP_CAPABILITY;
        }
    }

    public static final a NO_OP_MANAGER = new NoOpManager();


    public static a getAssistManager() {
        if (!enabled) {
            return NO_OP_MANAGER;
        }
        if (assistManager != null) {
            return assistManager;
        }
        synchronized (AssistManagerLoader.class) {
            // The second check under the lock stops two racing threads from each creating an
            // instance.
            if (assistManager != null) {
                return assistManager;
            }
            try {
                Class assistManagerClass = Class.forName(ASSIST_MANAGER_CLASS_NAME);
                Constructor constructor = assistManagerClass.getDeclaredConstructor();
                // Lets a non-public no-argument constructor be invoked.
                constructor.setAccessible(true);
                assistManager = (a) constructor.newInstance();
            } catch (Throwable e) {
                enabled = false;
                return NO_OP_MANAGER;
            }
        }
        return assistManager;
    }


    public static Context getContext() {
        if (appContext != null) {
            return appContext;
        }
        synchronized (AssistManagerLoader.class) {
            // On failure, appContext stays null and the method returns null, so a later call will
            // try the lookup again.
            if (appContext == null) {
                try {
                    Class<?> activityThread = Class.forName("android.app.ActivityThread");
                    Method method = activityThread.getMethod("currentActivityThread");
                    // The receiver passed here is ignored because currentActivityThread is static.
                    Object currentActivityThread = method.invoke(activityThread);//获取现在的ActivityThread对象
                    Method method2 = currentActivityThread.getClass().getMethod("getApplication");
                    appContext = (Context) method2.invoke(currentActivityThread); //获得当前进程的Application
                    return appContext;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return appContext;
    }


    public static void setContext(Context context) {
        // A null argument is ignored, so an already cached context is never cleared.
        if (context == null) {
            return;
        }
        AssistManagerLoader.appContext = context;
    }
}
