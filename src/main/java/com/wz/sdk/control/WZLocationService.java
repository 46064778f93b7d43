/*
 * Android bound service that returns one fixed binder, built around itself, to every client and
 * forwards start and stop to the LocationCallback most recently passed to setDelegate.
 */
package com.wz.sdk.control;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.LocationCallback;
import unnamed.LocationServiceBinder;

public class WZLocationService extends Service {

	public LocationCallback delegate;
	public final IBinder binder = new LocationServiceBinder(this);

	public void setDelegate(LocationCallback delegate)
	{
		try
		{
			this.delegate = delegate;
			this.delegate.start();
		}
		catch (Exception ex)
		{
		}
	}

	public void release()
	{
		try
		{
			// Before any delegate is set, release() does nothing.
			if (this.delegate != null)
				this.delegate.stop();
		}
		catch (Exception ex)
		{
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}
}
