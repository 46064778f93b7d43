/*
 * Static event entry points keyed by an event id, taking either a function name or a string map.
 * The overloads without a Context forward null, and the context-taking ones fall back to
 * AppContext.getAppContext() when given null.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class UmEvents {
    public static final String TAG = "UmManager";

    public static void onEvent(@NonNull String eventId, @NonNull String function) {
        onEventWithContext(null, eventId, function);
    }

    public static void onEventWithContext(@Nullable Context context, @NonNull String eventId, @NonNull String function) {
        if (null == context) {
            context = AppContext.getAppContext();
        }
    }

    public static void onEventMap(@NonNull String eventId, @NonNull Map<String, String> map) {
        onEventMapWithContext(null, eventId, map);
    }

    public static void onEventMapWithContext(@Nullable Context context, @NonNull String eventId, @NonNull Map<String, String> map) {
        if (null == context) {
            context = AppContext.getAppContext();
        }
    }

}
