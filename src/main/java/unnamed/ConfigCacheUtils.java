/*
 * Keeps a version number for each config type in the ConfigManager's shared preferences, and
 * converts received config entries into integer-keyed pairs for that manager. syncConfigs compares
 * each incoming entry's version with the stored one. When the incoming version is newer, it stores
 * that version and passes the entry's pairs to updateConfigs. It then notifies listeners once
 * after the loop. reportConfigPairs passes its pairs to setConfigs with clearing allowed, then
 * notifies listeners.
 */
package unnamed;

import android.util.Pair;

import com.xiaomi.push.hl;
import com.xiaomi.push.hm;
import com.xiaomi.push.ho;
import com.xiaomi.push.hq;
import com.xiaomi.push.ic;
import com.xiaomi.push.id;

import java.util.ArrayList;
import java.util.List;

public class ConfigCacheUtils {
    /**
     * MISC_CONFIG falls back to 1 when nothing is stored and every other type falls back to 0, so
     * a type's first incoming version must be above that default to be applied.
     */
    public static int readIntConfig(ConfigManager configManager, hl configType) {
        String buildVersionKey = buildVersionKey(configType);
        int defaultVersion = 1;
        switch (configType) {
            case MISC_CONFIG:
                break;
            default:
                defaultVersion = 0;
                break;
        }
        return configManager.preferences.getInt(buildVersionKey, defaultVersion);
    }

    public static void writeIntConfig(ConfigManager configManager, hl configType, int i) {
        String buildVersionKey = buildVersionKey(configType);
        // commit() writes synchronously, so the new version is stored before the caller goes on to
        // apply the pairs.
        configManager.preferences.edit().putInt(buildVersionKey, i).commit();
    }

    public static void reportConfigPairs(ConfigManager configManager, ic config) {
        // allowClear is true on this path, so entries flagged for clearing become pairs with a
        // null value.
        configManager.setConfigs(toConfigPairs(config.a(), true));
        configManager.notifyConfigChanged();
    }

    public static void syncConfigs(ConfigManager configManager, id config) {
        for (ho item : config.a()) {
            // only apply entries whose version is newer than the stored one
            if (item.a() > readIntConfig(configManager, item.a_5())) {
                writeIntConfig(configManager, item.a_5(), item.a());
                // allowClear is false here, so any clear flag is ignored and the entry's typed
                // value is used.
                configManager.updateConfigs(toConfigPairs(item.a_8, false));
            }
        }
        // This runs once after the loop, even when no entry was newer than its stored version.
        configManager.notifyConfigChanged();
    }

    public static String buildVersionKey(hl configType) {
        // For example, a type whose a() returns 3 is stored under the key oc_version_3.
        return "oc_version_" + configType.a();
    }

    public static List<Pair<Integer, Object>> toConfigPairs(List<hq> list, boolean allowClear) {
        // Returns null rather than an empty list when CollectionUtils.isEmpty reports the input
        // empty.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        ArrayList pairs = new ArrayList();
        for (hq item : list) {
            int key = item.a();
            hm type = hm.a(item.b());
            // An entry whose type code hm.a cannot map is skipped entirely and adds nothing.
            if (type != null) {
                if (allowClear && item.a_9) {
                    pairs.add(new Pair(Integer.valueOf(key), null));
                } else {
                    Pair pair = null;
                    // The getter depends on the declared type: c() for INT, a_5() for LONG, a_6()
                    // for STRING, g() for BOOLEAN.
                    switch (type) {
                        case INT:
                            pair = new Pair(Integer.valueOf(key), item.c());
                            break;
                        case LONG:
                            pair = new Pair(Integer.valueOf(key), item.a_5());
                            break;
                        case STRING:
                            pair = new Pair(Integer.valueOf(key), item.a_6());
                            break;
                        case BOOLEAN:
                            pair = new Pair(Integer.valueOf(key), item.g());
                            break;
                        default:
                            break;
                    }
                    // When the type matches no case, pair stays null and null itself is added to
                    // the list.
                    pairs.add(pair);
                }
            }
        }
        return pairs;
    }
}
