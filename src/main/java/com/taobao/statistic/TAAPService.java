/*
 * Defines a one-method Binder IPC contract that passes an event string to a service and returns a
 * string result. Stub is the receiving side: onTransact checks the interface token, reads the
 * string, calls the subclass's sendEvent and writes back the result. Proxy is the calling side: it
 * writes the same token and string, sends transaction code 1 and reads the reply in the same
 * order. asInterface chooses between them, returning the local object for an in-process binder and
 * wrapping any other binder in a Proxy.
 */
package com.taobao.statistic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface TAAPService
  extends IInterface
{
  public abstract String sendEvent(String event)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements TAAPService
  {
    private static final String DESCRIPTOR = "com.taobao.statistic.TAAPService";
    static final int TRANSACTION_sendEvent = 1;

    public Stub()
    {
      // Registering this object under the descriptor lets queryLocalInterface in asInterface find
      // it, so same-process callers skip the Proxy.
      attachInterface(this, "com.taobao.statistic.TAAPService");
    }

    public static TAAPService asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface localInterface = binder.queryLocalInterface("com.taobao.statistic.TAAPService");
      if ((localInterface != null) && ((localInterface instanceof TAAPService)))
        return (TAAPService)localInterface;
      return new Proxy(binder);
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default:
        return super.onTransact(code, data, reply, flags);
      // Descriptor query: the reply carries only the descriptor string, with no interface check on
      // the incoming data.
      case 1598968902:
        reply.writeString("com.taobao.statistic.TAAPService");
        return true;
      // Case 1 leaves the switch and falls through to the sendEvent handling below.
      case 1:
      }
      data.enforceInterface("com.taobao.statistic.TAAPService");
      String result = sendEvent(data.readString());
      // The no-exception marker must come before the result because Proxy calls readException
      // before readString.
      reply.writeNoException();
      reply.writeString(result);
      return true;
    }

    static class Proxy
      implements TAAPService
    {
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      public IBinder asBinder()
      {
        return this.mRemote;
      }

      public String sendEvent(String event)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.taobao.statistic.TAAPService");
          data.writeString(event);
          // Flags 0 make the call synchronous, so reply is filled when transact returns.
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
          String result = reply.readString();
          return result;
        }
        finally
        {
          // The finally block recycles both parcels even when transact or readException throws.
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
