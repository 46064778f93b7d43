// Stand-in for PrivacySentry (com.yl.lib), which no registry serves: nothing is hooked; the cache reads the value each time.
package com.yl.lib.sentry.hook.cache;

import kotlin.jvm.functions.Function0;

public class CachePrivacyManager {
    public static final CachePrivacyManager a_4 = new CachePrivacyManager();

    /** loadWithMemoryCache */
    public String i(String key, String methodDocumentDesc, String defaultValue, Function0<String> getValue) {
        String value = getValue.invoke();
        return value != null ? value : defaultValue;
    }

    /** loadWithTimeMemoryCache */
    public <T> T m(String key, String methodDocumentDesc, T defaultValue, long duration, Function0<T> getValue) {
        T value = getValue.invoke();
        return value != null ? value : defaultValue;
    }
}
