/*
 * Background task that unregisters the push client and then removes the stored "xiaomi_regid"
 * entry, so hasMiPushDeviceToken returns false afterwards.
 */
package com.taobao.taobao;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.XiaomiPushClient;

final class MiPushRegistar$2 implements Runnable
{
  final Context context;

  MiPushRegistar$2(Context paramContext)
  {
    this.context = paramContext;
  }

  @Override
  public void run()
  {
    XiaomiPushClient.unregister(this.context);
    SharedPreferences localSharedPreferences = this.context.getSharedPreferences("pref_xiaomi", 4);
    SharedPreferences.Editor localEditor = localSharedPreferences.edit();
    localEditor.remove("xiaomi_regid");
    // commit writes synchronously, which is acceptable because this runs on its own thread.
    localEditor.commit();
  }
}
