// Stand-in for PrivacySentry (com.yl.lib), which no registry serves: nothing is hooked; the cache reads the value each time.
package com.yl.lib.sentry.hook;

import android.app.Application;
import android.content.Context;

public class PrivacySentry {
    public static class Privacy {
        public static final Privacy a_4 = new Privacy();
        private static Application application;
        private static boolean agreed;

        /** init */
        public void k(Application application, a config) {
            Privacy.application = application;
        }

        /** updatePrivacyShow: the user has agreed */
        public void s() {
            agreed = true;
        }

        public static Context getApplicationContext() {
            return application;
        }

        /** the application */
        public static Application f() {
            return application;
        }

        /** whether the user has agreed */
        public static boolean h() {
            return agreed;
        }

        /** the config's printer: none */
        public static Object e() {
            return null;
        }
    }
}
