// Stand-in for the Alibaba uploader (com.uploader.export), which no registry serves: it is set up and uploads nothing.
package com.uploader.export;

import android.content.Context;

public class UploaderGlobal {
    /** setContext */
    public static Context k(Context context) {
        return context;
    }

    /** putElement: environment and app key */
    public static void g(int environment, String appKey) {
    }

    /** putDependency */
    public static void d(Object dependency) {
    }
}
