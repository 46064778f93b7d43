/*
 * Lazily creates one shared instance bound to the application context. ensureInitialized sets
 * DeviceUtil's identifier only when none exists. store clears a fixed PreferenceStore key before
 * writing the new string.
 */
package unnamed;

import android.content.Context;

public class IdentifierStore {

    public static IdentifierStore instance;
    public final Context appContext;
    public final String cacheKey;

    public IdentifierStore(Context context) {
        // The application context is kept rather than the caller's, so the shared instance does
        // not hold on to a shorter-lived context.
        appContext = context.getApplicationContext();
        cacheKey = StringHelper.normalize(Base64Utils.decode("RYW1hcF9kZXZpY2VfYWRpdQ"));
    }

    public static IdentifierStore getInstance(Context context) {
        if (instance == null) {
            synchronized (IdentifierStore.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance. Later calls ignore their context argument.
                if (instance == null) {
                    instance = new IdentifierStore(context);
                }
            }
        }
        return instance;
    }

    public final synchronized void ensureInitialized() {
        try {
            if (DeviceUtil.getIdentifier() == null) {
                DeviceUtil.setIdentifier(IdGenerator.generate());
            }
        } catch (Throwable e) {
            // failures are ignored
        }
    }


    public final void store(String value) {
        PreferenceStore.getInstance(appContext).remove(cacheKey);
        PreferenceStore.getInstance(appContext).putString(value);
    }


}
