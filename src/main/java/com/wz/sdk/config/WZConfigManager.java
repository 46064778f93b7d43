/*
 * Holds the process-wide service configuration and optional debug logging setup. init builds a
 * storage path ending in the "wz_yl" directory, reads WZConfigManager's JSON file WZConfig.cfg
 * from it with FileHelper, and parses it with Gson into a WZServiceConfig, building a default one
 * when the file text is empty. When debug was set before init, setupLogging then registers three
 * LogUtil log names under a per-day, per-device folder. The singleton keeps the Context from the
 * first getIntance call, and later calls ignore their argument.
 */
package com.wz.sdk.config;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.wz.sdk.tool.MacDeviceIdProvider;
import com.wz.sdk.tool.StorageDirProvider;
import com.wz.sdk.tool.log.file.FileHelper;
import com.wz.sdk.tool.log.log.LogConfig;
import com.wz.sdk.tool.log.log.LogFormatConfig;
import com.wz.sdk.tool.log.log.LogSink;
import com.wz.sdk.tool.log.log.LogUtil;
import com.wz.sdk.tool.log.time.TimeUtil;

import java.io.File;

import unnamed.ConfigLoadTask;

public class WZConfigManager {
   public static final String SCONFIGNAMESTR = "wz_yl";
   public static final String STEST_NOTE = "test_note.txt";
   public static final String VIEWLOCATION = "algo_view.log";
   public static final String SALGO = "algo_nmea.log";
   public static final String SDKVERSION = "v1.1.1.0-r0";
   private Context context;
   /**
    * volatile so the double-checked locking in getIntance never publishes a half-built instance to
    * another thread.
    */
   private static volatile WZConfigManager instance;
   private boolean mock = false;
   private WZServiceConfig config;
   private String lorvaRioDeviceId;
   private boolean debug;

   public static WZConfigManager getIntance(Context context) {
      try {
         if (instance == null) {
            synchronized(WZConfigManager.class) {
               if (instance == null) {
                  instance = new WZConfigManager(context);
               }
            }
         }
      } catch (Exception e) {
         ;
      }

      return instance;
   }

   private WZConfigManager(Context context) {
      this.context = context;
   }

   public void close() {
   }

   /**
    * Runs ConfigLoadTask on a new thread, handing it only this manager; the context, path and
    * fileName arguments are not passed on.
    */
   private void startConfigLoadTask(Context context, String path, String fileName) {
      new Thread(new ConfigLoadTask(this)).start();
   }

   /**
    * Builds one folder shared by all three logs, shaped as
    * configPath/yyyy_MM_dd/MODEL_MAC_HH_mm_ss. For a model "A B" and no readable MAC, the leaf
    * becomes "AB__" followed by the time, with the empty MAC leaving a double underscore.
    */
   private void setupLogging(String configPath) {
      try {
         LogUtil.getIntance().setAllSwitch(true);
         TimeUtil time = TimeUtil.getIntance();
         String daydir = time.getNowTime("yyyy_MM_dd");
         String saffix = time.getNowTime("HH_mm_ss");
         String phoneModel = Build.MODEL.replaceAll(" ", "");
         MacDeviceIdProvider mac = new MacDeviceIdProvider();
         String macaddr = mac.getDeviceId(this.context.getApplicationContext());
         if (TextUtils.isEmpty(macaddr)) {
            macaddr = "";
         }

         String path = configPath + "/" + daydir + "/" + phoneModel + "_" + macaddr + "_" + saffix;
         LogFormatConfig formatConfig = new LogFormatConfig();
         // Each log name gets its own LogConfig, in append mode and in the same folder, and
         // formatConfig is passed as the console sink.
         LogUtil.getIntance().setConfig(this.createLogConfig("algo_nmea.log", false, (String)null, true, path, false, formatConfig), "algo_nmea.log");
         LogUtil.getIntance().setConfig(this.createLogConfig("algo_view.log", false, (String)null, true, path, false, formatConfig), "algo_view.log");
         LogUtil.getIntance().setConfig(this.createLogConfig("test_note.txt", false, (String)null, true, path, false, formatConfig), "test_note.txt");
      } catch (Exception e) {
         ;
      }

   }

   /**
    * setDebug must be called before this for the debug folder and logging to apply. In debug mode
    * the folder name gets a "1" prefix, so the path ends in "1wz_yl" rather than "wz_yl".
    */
   public void init() {
      try {
         StorageDirProvider storageProvider = new StorageDirProvider();
         String configPath;
         if (this.debug) {
            configPath = storageProvider.getStorageDir(this.context, true) + File.separator + "1" + "wz_yl";
         } else {
            configPath = storageProvider.getStorageDir(this.context, false) + File.separator + "wz_yl";
         }

         FileHelper fileHelper = FileHelper.getInstance();
         String str = configPath + "/WZConfig.cfg";
         String cJson = fileHelper.readFile(str);
         WZServiceConfig configx = null;
         // An empty or missing file yields a default config instead of a parse attempt.
         if (TextUtils.isEmpty(cJson)) {
            configx = new WZServiceConfig();
            configx.init();
         } else {
            // If fromJson throws, configx stays null and getConfig returns null afterwards. If
            // only configx.init throws, the parsed object is still kept.
            try {
               configx = new Gson().fromJson(cJson, WZServiceConfig.class);
               configx.init();
            } catch (Exception e) {
            }
         }

         this.config = configx;

         // Logging is set up only after the config is stored, so a logging failure cannot leave
         // config unset.
         if (this.debug) {
            this.setupLogging(configPath);
         }
      } catch (Exception e) {
      }

   }

   private LogConfig buildLogConfig(String logName, boolean isPrintConsole, String instantConsoleName, boolean isWriteTxt, int elementCount, LogSink fileSink, boolean appendMode, String path, boolean isPrintTotalElement, LogSink consoleSink, boolean isShowHead, String timeFormat, LogSink htmlSink) {
      LogConfig config = new LogConfig();
      config.printTotalElement = isPrintTotalElement;
      config.path = path;
      config.appendMode = appendMode;
      config.consoleSink = consoleSink;
      config.elementCount = elementCount;
      config.fileSink = fileSink;
      config.writeTxt = isWriteTxt;
      config.htmlSink = htmlSink;
      config.showHead = isShowHead;
      config.timeFormat = timeFormat;
      config.printConsole = isPrintConsole;
      config.consoleName = instantConsoleName;
      config.logName = logName;
      return config;
   }

   /**
    * Fixes the remaining LogConfig fields: no txt output, an element count of 1, no file or html
    * sink, no header and no time format.
    */
   private LogConfig createLogConfig(String logName, boolean isPrintConsole, String instantConsoleName, boolean appendMode, String path, boolean isPrintTotalElement, LogSink consoleSink) {
      return this.buildLogConfig(logName, isPrintConsole, instantConsoleName, false, 1, (LogSink)null, appendMode, path, isPrintTotalElement, consoleSink, false, (String)null, (LogSink)null);
   }

   public WZServiceConfig getConfig() {
      return this.config;
   }

   public String getLorvaRioDeviceId() {
      return this.lorvaRioDeviceId;
   }

   public boolean isDebug() {
      return this.debug;
   }

   public boolean getMock() {
      return this.mock;
   }

   public void setDebug(boolean debug) {
      this.debug = debug;
   }

   public void setMock(boolean mock) {
      this.mock = mock;
      this.mock = false;
   }

   public void setLorvaRioDeviceId(String lorvaRioDeviceId) {
      this.lorvaRioDeviceId = lorvaRioDeviceId;
   }
}
