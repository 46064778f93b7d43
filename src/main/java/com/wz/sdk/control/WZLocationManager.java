/*
 * Singleton that starts and stops delivery of location fixes to one WZListener. init stores the
 * listener, starts a HandlerThread named "locationToUser", loads configuration through
 * WZConfigManager, and starts LocationServiceHelper with this manager. Fixes arriving in location
 * are posted as Messages to LocationMessageHandler on that thread, while status calls reach the
 * listener directly on the caller's thread. The volatile running flag decides whether either call
 * is accepted. In debug mode, startup also writes one $GPSYS line with the date, time, device,
 * sensor, version and MAC details to algo_nmea.log.
 */
package com.wz.sdk.control;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.qx.wz.algo_common.algorithm.WZLocation;
import com.wz.sdk.config.WZConfigManager;
import com.wz.sdk.tool.MacDeviceIdProvider;
import com.wz.sdk.tool.StringChecker;
import com.wz.sdk.tool.log.log.LogUtil;
import com.wz.sdk.tool.log.time.TimeUtil;

import unnamed.LocationMessageHandler;

public class WZLocationManager {
   private static Context appContext;
   private static WZLocationManager instance;
   private WZConfigManager configManager;
   private WZListener listener;
   private Handler handler;
   private volatile boolean running;
   private LocationServiceHelper serviceHelper;
   private String gyroVendor;
   private String accelVendor;
   private String magneticVendor;
   private String pressureVendor;
   private String deviceModel;
   private String algoVersion;
   private String nmeaVersion;
   private String viewVersion;

   /**
    * Every call overwrites the shared appContext with the newest caller's application context. If
    * that lookup throws, the given context itself is kept.
    */
   public static WZLocationManager getIntance(Context context) {
      try {
         appContext = context.getApplicationContext();
      } catch (Exception e) {
         appContext = context;
      }

      if (instance == null) {
         synchronized(WZLocationManager.class) {
            if (instance == null) {
               instance = new WZLocationManager();
            }
         }
      }

      return instance;
   }

   private WZLocationManager() {
   }

   public static WZListener getListener(WZLocationManager manager) {
      return manager.listener;
   }

   /**
    * A null listener is only reported on stderr. A second call while running just swaps in the new
    * listener.
    */
   public synchronized void init(WZListener listener) {
      if (listener == null) {
         System.err.println("listener null");
      } else {
         this.listener = listener;
         if (this.running) {
            ;
         } else {
            this.running = true;

            try {
               this.startService();
               // Passes the static instance, which is the same object as this when it was obtained
               // through getIntance.
               this.serviceHelper.start(instance);
            } catch (Throwable e) {
               // This is reported while running is still true, so status delivers it before the
               // flag and the handler are reset.
               this.status(0, 402, e.getMessage());
               this.running = false;
               if (this.handler != null) {
                  this.handler.getLooper().quit();
                  this.handler = null;
               }
            }

         }
      }
   }

   /**
    * A fix is dropped when there is no listener, the manager is stopped, the fix is null or no
    * handler thread exists.
    */
   public void location(WZLocation location) {
      if (this.listener != null && this.running && location != null) {
         try {
            if (this.handler != null) {
               Message message = Message.obtain();
               message.obj = location;
               this.handler.sendMessage(message);
            }
         } catch (Exception e) {
            ;
         }

      }
   }

   public void status(int code, int status, String message) {
      if (this.listener != null && this.running) {
         this.listener.status(code, status, message);
      }
   }

   public synchronized void stop() {
      if (!this.running) {
         ;
      } else {
         // Cleared first so that location and status stop accepting input while teardown runs.
         this.running = false;

         try {
            this.serviceHelper.stop();
         } catch (Throwable e) {
            // running is already false here, so report straight to the listener
            this.listener.status(0, 403, e.getMessage());
         }

         try {
            // If init failed, handler is already null; the exception is caught and teardown
            // continues to the log and config cleanup.
            this.handler.getLooper().quit();
            this.handler = null;
         } catch (Exception e) {
            ;
         }

         try {
            LogUtil.getIntance().clear();
            this.configManager.close();
         } catch (Throwable e) {
            ;
         }

      }
   }

   /**
    * Each sensor lookup has its own try block, so a device lacking one sensor leaves only that
    * vendor field null.
    */
   private void initDeviceInfo(Context context) {
      try {
         this.deviceModel = Build.MODEL.replaceAll(" ", "");
      } catch (Exception e) {
         ;
      }

      // The integer arguments below are Android sensor type constants matching each field's name.
      SensorManager sensorManager = (SensorManager)context.getSystemService("sensor");

      try {
         this.gyroVendor = sensorManager.getDefaultSensor(4).getVendor();
      } catch (Exception e) {
         ;
      }

      try {
         this.accelVendor = sensorManager.getDefaultSensor(1).getVendor();
      } catch (Exception e) {
         ;
      }

      try {
         this.magneticVendor = sensorManager.getDefaultSensor(2).getVendor();
      } catch (Exception e) {
         ;
      }

      try {
         this.pressureVendor = sensorManager.getDefaultSensor(6).getVendor();
      } catch (Exception e) {
         ;
      }

      this.algoVersion = "1.0.0";
      this.nmeaVersion = "1.0.0";
      this.viewVersion = "1.0.0";
   }

   /**
    * Failures here are swallowed, so serviceHelper may stay null. The start call in init then
    * throws and is reported as status 402.
    */
   private void startService() {
      try {
         this.initHandler();
         this.configManager = WZConfigManager.getIntance(appContext);
         this.configManager.init();
         this.serviceHelper = new LocationServiceHelper(appContext);
         if (this.configManager.isDebug()) {
            this.writeDebugLog();
         }
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Reuses the existing handler; after stop it is null, so the next init starts a fresh thread.
    */
   private void initHandler() {
      try {
         if (this.handler == null) {
            HandlerThread thread = new HandlerThread("locationToUser");
            thread.start();
            this.handler = new LocationMessageHandler(this, thread.getLooper());
         }
      } catch (Exception e) {
         ;
      }

   }

   /**
    * For example, with every value missing, the line is "$GPSYS,1,10" followed by ten empty
    * comma-separated fields, 13 fields in all. viewVersion is not included.
    */
   private void writeDebugLog() {
      try {
         this.initDeviceInfo(appContext);
         String ymd = TimeUtil.getIntance().getNowTime("yyyyMMdd");
         String hm = TimeUtil.getIntance().getNowTime("HHmmss");
         String date = this.emptyIfBlank(ymd);
         String time = this.emptyIfBlank(hm);
         String model = this.emptyIfBlank(this.deviceModel);
         String gyro = this.emptyIfBlank(this.gyroVendor);
         String accel = this.emptyIfBlank(this.accelVendor);
         String magnetic = this.emptyIfBlank(this.magneticVendor);
         String pressure = this.emptyIfBlank(this.pressureVendor);
         String algo = this.emptyIfBlank(this.algoVersion);
         String nmea = this.emptyIfBlank(this.nmeaVersion);
         MacDeviceIdProvider mac = new MacDeviceIdProvider();
         String macaddr = this.emptyIfBlank(mac.getDeviceId(appContext));
         String head = "$GPSYS,1,10";
         String info = head + "," + date + "," + time + "," + model + "," + gyro + "," + accel + "," + magnetic + "," + pressure + "," + algo + "," + nmea + "," + macaddr;
         LogUtil.getIntance().write("algo_nmea.log", info);
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Maps values that StringChecker.isEmpty flags to "" so no field of the $GPSYS line prints as
    * "null".
    */
   private String emptyIfBlank(String value) {
      return StringChecker.isEmpty(value)?"":value;
   }
}
