// Stand-in for PrivacySentry (com.yl.lib), which no registry serves: nothing is hooked; the cache reads the value each time.
package com.yl.lib.sentry.hook.cache;

public enum PrivacyCacheType { MEMORY, TIMELINESS_DISK, PERMANENT_DISK }
