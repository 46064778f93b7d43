// Stand-in for the ACCS/Agoo vendor-channel helper (org.android.agoo.assist) that umeng push 6.0.1 lacks and no registry serves: this device belongs to no push vendor, so no vendor channel is registered.
package org.android.agoo.assist;

import android.content.Context;

public class AssistManager {
    /** Would call the callback of the device's vendor; there is none here. */
    public static void init(Context context, AssistCallback callback) {
    }

    public static void reportToken(String token) {
    }
}
