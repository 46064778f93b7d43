// Stand-in for the ACCS/Agoo vendor-channel helper (org.android.agoo.assist) that umeng push 6.0.1 lacks and no registry serves: this device belongs to no push vendor, so no vendor channel is registered.
package org.android.agoo.assist;

import android.content.Context;

public interface AssistCallback {
    void onRegisterXiaomi(Context context, String xmAppId, String xmAppKey);

    void onRegisterHuawei(Context context, String hwAppId);

    void onRegisterFlyme(Context context, String mzAppId, String mzAppKey);

    void onRegisterOppo(Context context, String oppoAppKey, String oppoAppSecret);

    void onRegisterVivo(Context context);
}
