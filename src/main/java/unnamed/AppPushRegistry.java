package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Per-package singleton registry.
 */
@Deprecated
public abstract class AppPushRegistry implements PushHandler {
	public abstract void registerCallback(PushCallback3 callback);


	public abstract void parseStream(InputStream tokenUri);

    public abstract void trackEvent(String eventName, String eventValue);

    public abstract void setEventListener(PushEventListener eventListener);

    /**
     * Returns the singleton instance of {@code AppPushRegistry} corresponding to the
     * application package. All contexts associated with an application package get the same
     * {@code AppPushRegistry} instance.
     *
     * @param context the application context from which to get the package name.
     * @return {@code AppPushRegistry} object for the app package.
     */
    public static AppPushRegistry getInstance(Context context) {
        // The application context is preferred so the cached instance is not tied to a
        // shorter-lived context. If it is null, the given context is used.
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            context = appContext;
        }

        String appPackage = context.getPackageName();
        return getInstanceForPackage(context, appPackage);
    }

    /**
     * Returns the singleton instance of {@code AppPushRegistry} corresponding to the
     * given package. All calls with the same package get the same
     * {@code AppPushRegistry} instance.
     *
     * @param context the context used to create a new instance.
     * @param appPackage name of the app package
     * @return {@code AppPushRegistry} object for the app package.
     */
    public static AppPushRegistry getInstanceForPackage(
            Context context, String appPackage) {
        // Lookup and insert happen under one lock so concurrent first calls for a package create
        // only one instance. HashMap is not thread-safe, so every access to INSTANCES must hold
        // LOCK.
        synchronized (LOCK) {
            AppPushRegistry instance = INSTANCES.get(appPackage);
            if (instance == null) {
                // The context from the first call for a package is the one kept, and contexts from
                // later calls are ignored.
                instance = new AppPushRegistryImpl(context, appPackage);
                INSTANCES.put(appPackage, instance);
            }
            return instance;
        }
    }

    /**
     * Nothing here removes entries, so each instance stays cached once created.
     */
    public static final Map<String, AppPushRegistry> INSTANCES = new HashMap<>();
    public static final Object LOCK = new Object();
}
