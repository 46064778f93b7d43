/*
 * Registers a native crash handler and turns its callbacks into Java crash reports. The native
 * library loads once when the class loads, and init creates a single instance that holds a private
 * "motu" directory. regist stores the crashing flag and report handler, then passes that directory
 * to the native regist. On a crash, onNativeExceptionStart sets the reporter state.
 * onNativeException then fills a CrashReportSerialization map with thread details and a backtrace
 * file, and passes it to the handler's onCatch.
 */
package com.alibaba.motu.crashreporter.handler;

import android.content.Context;

import com.alibaba.motu.crashreporter.CrashReportHandler;
import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.alibaba.motu.crashreporter.ReporterConfigure;
import com.alibaba.motu.crashreporter.generateReporter.CrashReporterData;
import com.alibaba.motu.crashreporter.logger.MotuLogger;
import com.alibaba.motu.crashreporter.serialization.CrashReportSerialization;
import com.alibaba.motu.crashreporter.utils.FileUtils;
import com.alibaba.motu.crashreporter.watchdog.CrashReportWatchdog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * JNI层异常处理模块
 */
public class NativeCrashHandler implements NativeExceptionHandler {

    private static NativeCrashHandler nativeCrashHandler;
    /**
     * Set true only when loadLibrary succeeds; while false, regist returns false without touching
     * native code.
     */
    private static boolean            LOAD_SUCCESS = false;

    private        AtomicBoolean      crashing;

    private final String MOTU_PATH = "motu";

    private final String motuPath;

    private CrashReportHandler crashReportHandler;


    /**
     * Returns the static instance, which is null until init has run.
     */
    public NativeExceptionHandler getNativeExceptionHandler() {
        return nativeCrashHandler;
    }

    static {
        // Catching Error also covers UnsatisfiedLinkError, so a missing library leaves the class
        // loadable with LOAD_SUCCESS false.
        try {
            System.loadLibrary("Motu");
            LOAD_SUCCESS = true;
        } catch (Error error) {
            MotuLogger.e( "load motu library error.", error);
        }

    }

    private NativeCrashHandler(Context context) {

        // getDir creates the directory if it is absent; this path is later handed to the native
        // regist.
        motuPath = context.getDir(MOTU_PATH, Context.MODE_PRIVATE).getAbsolutePath();
    }

    public synchronized static NativeCrashHandler getInstance() {
        return nativeCrashHandler;
    }

    /**
     * Only the first call's context is used; later calls return the existing instance unchanged.
     */
    public synchronized static NativeCrashHandler init(Context context) {
        if (nativeCrashHandler == null) {
            nativeCrashHandler = new NativeCrashHandler(context);
        }

        return nativeCrashHandler;
    }

    /**
     * Fields are assigned before the native call, so they stay set even if registration then
     * fails. The result is true only when native regist returns a non-null name.
     */
    public boolean regist(AtomicBoolean crashing, CrashReportHandler crashReportHandler, boolean disableBackup) {
        if (LOAD_SUCCESS) {
            this.crashing = crashing;
            this.crashReportHandler = crashReportHandler;
            String motuFileName;
            try {
                motuFileName = regist(motuPath, disableBackup, 1);
            } catch (Exception e) {
                MotuLogger.e( "regist native crash err", e);

                return false;
            } catch (UnsatisfiedLinkError e) {
                MotuLogger.e( "regist native crash err,UnsatisfiedLinkError:", e);

                return false;
            }

            return motuFileName != null;
        }

        return false;
    }

    @Override
    public void onNativeExceptionStart() {
        MotuCrashReporter.getInstance().setCrashReporterState(1);
        MotuLogger.d("ANR is closed");
    }

    @Override
    public void onNativeException(int pid, int tid, long pidStartTime, long crashTime, String processName, String newProcessName,
                                 String threadName, String setTimeString, int nullThis, String abortMessage, int signo, int fdCount, int fdCapacity,
                                  String fdsStr, String memory) {
        try {

            CrashReportWatchdog.watchDog("TBCRASH_REPORTER_SDK", 1, 61005);

            // setTimeString is read below as the backtrace file path, so without it or a thread
            // name no report is sent.
            if (threadName == null || setTimeString == null) {
                return;
            }


            MotuLogger.d("native crash handler start.");

            // 限制线程个数
            ReporterConfigure configure = MotuCrashReporter.getInstance().getConfigure();
            // Overwrites caps on the shared configure object before collecting, e.g. threads are
            // limited to 15 and logcat lines to 100.
            if (configure != null) {
                configure.enableMaxThreadNumber = 15;
                configure.enableMaxThreadStackTraceNumber = 15;
                configure.enableSysLogcatMaxCount = 100;
                configure.enableSysLogcatLinkMaxCount = 50;
            }

            CrashThreadMsg msg = CrashThreadMsg.New("", false);
            CrashThreadSerialization crashSerialization = new CrashThreadSerialization();
            configure = MotuCrashReporter.getInstance().getConfigure();
            String threadDetail = "";
            // threadDetail stays "" unless enableDumpAllThread is set.
            if (configure != null && configure.enableDumpAllThread) {
                threadDetail = crashSerialization.serialization(msg.getStackTraces());
            }

            CrashReportSerialization crashReportSerialization = new CrashReportSerialization();
            CrashReporterData crashReporterData = new CrashReporterData();

            crashReportSerialization.resultMap.put("triggeredTime", System.currentTimeMillis());
            crashReportSerialization.resultMap.put("exception", abortMessage);
            crashReportSerialization.resultMap.put("threads", threadDetail);
            crashReportSerialization.resultMap.put("currentThread", threadName);
            // The crashing thread counts as the main thread when its thread id equals the process
            // id.
            if (pid == tid) {
                crashReportSerialization.resultMap.put("isMainThread", true);
            } else {
                crashReportSerialization.resultMap.put("isMainThread", false);
            }

            // parse stackTrace
            try {
                File stackFile = new File(setTimeString);
                if (stackFile.exists() && stackFile.isFile()) {
                    FileInputStream fin = new FileInputStream(stackFile);
                    try {
                        // Sizes the buffer from available() and fills it with a single read call.
                        byte[] buffer = new byte[fin.available()];
                        fin.read(buffer);
                        String backtrace = new String(buffer, "GB2312");
                        // The backtrace is decoded as GB2312 and followed by "\n\njava:\n" and the
                        // thread name.
                        crashReportSerialization.resultMap.put("backtrace", backtrace + "\n\njava:\n" + threadName);
                    } finally {
                        fin.close();
                    }
                    // The file is deleted only after a successful read; a missing file just leaves
                    // out the "backtrace" key.
                    FileUtils.delete(setTimeString);
                }

            } catch (FileNotFoundException e) {
                MotuLogger.e( "get native stackTrace failure", e);
            }

            // If regist never stored a handler, this throws NullPointerException, which the outer
            // catch logs.
            crashReportHandler.onCatch(crashReportSerialization, crashReporterData, 1);

        } catch (Exception e) {
            MotuLogger.e("onNativeException err", e);
        }
    }

    public static native String regist(String crash_dir, boolean backup, int sockfd);

    public static native String unregist();

}
