/*
 * Runs a started service that holds named repeating timers for other code, reached through the
 * static instance set in onCreate and cleared in onDestroy. start launches the service and stores
 * a one-shot listener that onCreate calls and then clears, signalling that getInstance is usable.
 * On Android O and later the service creates a notification channel and enters the foreground.
 * Timers are keyed by description, and destroying the service cancels every one.
 */
package com.autonavi.gxdtaojin;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.autonavi.gxdtaojin.toolbox.utils.KXLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TimerService extends Service {
	private final String logTag = "TimerService";
	private HashMap<String, Timer> timerMap = new HashMap<>();
	private static TimerService instance;
	public static TimerService getInstance(){
		return instance;
	}

	public static OnCreatedListener sListener = null;
	public interface OnCreatedListener {
		void onCreated();
	}
	public TimerService() {
	}

	public static void start(Context context,OnCreatedListener onCreatedListener){
		try {
			// If a background start throws IllegalStateException, Android O and later fall back to
			// a foreground start, which onCreate meets by calling startForeground.
			context.startService(new Intent(context, TimerService.class));
		}catch (IllegalStateException e){
			e.printStackTrace();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				context.startForegroundService(new Intent(context, TimerService.class));
			}
		}
		sListener = onCreatedListener;
	}


	public static void stop(Context context){
		context.stopService(new Intent(context, TimerService.class));
		sListener = null;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	
	}


	@Override
	public void onCreate() {
		super.onCreate();
		KXLog.d(logTag, "onCreate.........");
		instance = this;
		if (sListener != null) {
			sListener.onCreated();
		}

		// Cleared after use, so each listener fires at most once.
		sListener = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String CHANNEL_ONE_ID = "config_infos";
			String CHANNEL_ONE_NAME ="系统配置通道";
			NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
					CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
			NotificationManager manager = (NotificationManager) getSystemService(
					Context.NOTIFICATION_SERVICE);
			manager.createNotificationChannel(notificationChannel);
			Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
					.setContentTitle("")
					.setContentText("")
					.build();
			startForeground(1, notification);
		}

	
	}
	@Override
	public void onDestroy() {
		KXLog.d(logTag, "onDestroy.........");
		stopAllTimerTask();
		super.onDestroy();
		instance = null;
	}
	public interface ITaskRun{
		void run();
	}
	/**
	 * If the description is already in use, the call does nothing, so each description has at most
	 * one timer. cycle is the period in milliseconds, the first run is immediate, and tasks run on
	 * a daemon timer thread.
	 */
	public void startTimerTask(final ITaskRun task, int cycle, String description) {
		if (timerMap.get(description)!=null)
			return;
		Timer timer = new Timer(true);
		TimerTask timerTask = new TimerTask(){
			@Override
			public void run() {
				task.run();
			}
		};
		timer.schedule(timerTask, 0, cycle);
		timerMap.put(description, timer);
	}
	public void stopAllTimerTask() {
		if (timerMap != null) {
			Iterator<Map.Entry<String , Timer>> entries = timerMap.entrySet().iterator();
			while (entries.hasNext()) {
				Map.Entry<String, Timer> entry = entries.next();
				Timer timer = entry.getValue();
				if (timer != null) {
					timer.cancel();
					// Removing through the iterator avoids a ConcurrentModificationException while
					// walking the map.
					entries.remove();
				}
			}
			
		}
	}
	public void stopTimerTaskByDescription(String description) {
		Timer timer = timerMap.get(description);
		if (timer != null) {
			timer.cancel();
			// Removing the entry frees the description, so startTimerTask can use it again.
			timerMap.remove(description);
		}
	}
}
