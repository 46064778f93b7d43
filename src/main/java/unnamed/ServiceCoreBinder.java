/*
 * Forwards service lifecycle calls to a ServiceCore built on the application context. onCreate
 * initializes it, copies the app key and channel into it, and starts it. onBind hands the intent
 * to it and exposes its handler through a Messenger, and onDestroy posts message 11 to that
 * handler. Errors in onCreate and onDestroy are logged, not thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

/** APS service core*/
public final class ServiceCoreBinder
{
  public ServiceCore serviceCore = null;
  public Context appContext = null;
  public Messenger messenger = null;

  public ServiceCoreBinder(Context context)
  {
    this.appContext = context.getApplicationContext();
    this.serviceCore = new ServiceCore(this.appContext);
  }

  public final IBinder onBind(Intent intent)
  {
    this.serviceCore.prepareIntent(intent);
    this.serviceCore.handleIntent(intent);
    this.messenger = new Messenger(this.serviceCore.getHandler());
    return this.messenger.getBinder();
  }

  public final void onCreate()
  {
    try
    {
    	ServiceCore.initialize();
      this.serviceCore.appKey = RuntimeInfo.getAppKey();
      this.serviceCore.channel = RuntimeInfo.getChannel();
      this.serviceCore.start();
    }
    catch (Throwable e)
    {
      ErrorLogger.logError(e, "ApsServiceCore", "onCreate");
    }
  }

  public final int getStartMode()
  {
    // Returns 2 only when the self-start service is disabled; otherwise, including when the core
    // is null, it returns 3.
    if ((this.serviceCore != null) && (!this.serviceCore.selfStart.isSelfStartServiceEnable()))
      return 2;
    return 3;
  }

  public final void onDestroy()
  {
    try
    {
      if (this.serviceCore != null)
        this.serviceCore.getHandler().sendEmptyMessage(11);
    }
    catch (Throwable e)
    {
      ErrorLogger.logError(e, "ApsServiceCore", "onDestroy");
    }
  }
}
