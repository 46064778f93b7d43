// Stand-in for Meizu push (com.meizu.cloud.pushsdk), which no registry serves: nothing is registered.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    public static void register(Context context, String appId, String appKey) {
    }
}
