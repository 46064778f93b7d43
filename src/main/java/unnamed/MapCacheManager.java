package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

/**
 * Holds the map cache settings of the last config the server sent ("map_cache_conf").
 */
public class MapCacheManager {

    @Nullable
    private static volatile JsonElement cacheConfig;

    /** A null config (the server sent none) keeps the settings already held. */
    public static void setCacheConfig(@Nullable JsonElement config) {
        if (config != null) {
            cacheConfig = config;
        }
    }
}
