// Stand-in for PrivacySentry (com.yl.lib), which no registry serves: nothing is hooked; the cache reads the value each time. (its config builder)
package com.yl.lib.sentry.hook;

public class a {
    /** business name */
    public a d(String name) {
        return this;
    }

    /** file output */
    public a s(boolean enable) {
        return this;
    }

    /** debug */
    public a g(boolean enable) {
        return this;
    }
}
