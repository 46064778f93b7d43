/*
 * Decides whether the device looks rooted by running a chain of probes on a background queue and
 * caching the first positive RootCheckResult in a static volatile field. getRootResult returns
 * that cache when it is set. Otherwise it starts checkRootStatus, which runs at most once per
 * process because of rootCheckStarted, and returns a not-rooted placeholder at once. Callers
 * therefore see the real answer only on a call after the background run finishes. The probes look
 * at build tags, a SuperSU apk, su binaries on fixed paths, `which su`, busybox, a write-and-read
 * test under /data and root app names in /system/app.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.os.Build;
import android.os.Looper;

import com.autonavi.floor.android.log.KxLog;
import com.alsavio.basic.log.KXLog;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class CheckRootUtil {
    /**
     * Null until the background run stores a result. Each path through that run ends by storing
     * one, so after a completed run it stays non-null.
     */
    private static volatile RootCheckResult cachedResult;
    private static String logTag = "CheckRootUtil";
    /**
     * Set once and never reset, which is what limits the probe chain to a single submission.
     */
    private static volatile boolean rootCheckStarted;

    public static String getTag() {
        return logTag;
    }

    public static RootCheckResult getCachedResult() {
        return cachedResult;
    }

    public static RootCheckResult setCachedResult(RootCheckResult rootCheckResult) {
        cachedResult = rootCheckResult;
        return rootCheckResult;
    }

    /**
     * The no-argument constructor means "not rooted". The string constructor marks the device
     * rooted and records which probe fired.
     */
    public static final class RootCheckResult {
        public boolean rooted = false;
        public String rootedReason;

        public RootCheckResult() {
        }

        public RootCheckResult(String strReason) {
            this.rooted = true;
            this.rootedReason = strReason;
        }
    }

    /**
     * Writes a marker file under /data and reads it back, and only an exact match counts as
     * rooted. If the write fails and no file exists, readFile returns null, which never equals the
     * content, so the result is not rooted.
     */
    public static synchronized RootCheckResult checkAccessRootData() {
        try {
            KXLog.i(logTag, "to write /data");
            String strFileName = "/data/su_test";
            String strContent = "test_ok";
            if (writeFile(strFileName, strContent)) {
                KXLog.i(logTag, "write ok");
            } else {
                KXLog.i(logTag, "write failed");
            }
            KXLog.i(logTag, "to read /data");
            String strRead = readFile(strFileName);
            KXLog.i(logTag, "strRead=" + strRead);
            if (strContent.equals(strRead)) {
                return new RootCheckResult("系统目录文件可读写");
            }
            return new RootCheckResult();
        } catch (Exception e) {
            KXLog.i(logTag, "Unexpected error - Here is what I know: " + e.getMessage());
            return new RootCheckResult();
        }
    }

    /**
     * executeCommand returns null only when the process cannot be started. Any started process
     * gives a non-null list, even an empty one, and that counts as rooted here.
     */
    public static synchronized RootCheckResult checkBusybox() {
        try {
            KXLog.i(logTag, "to exec busybox df");
            ArrayList<String> execResult = executeCommand(new String[]{"busybox", "df"});
            if (null != execResult) {
                KXLog.i(logTag, "execResult=" + execResult);
                return new RootCheckResult("execResult=" + execResult);
            }
            KXLog.i(logTag, "execResult=null");
            return new RootCheckResult();
        } catch (Exception e) {
            KXLog.i(logTag, "Unexpected error - Here is what I know: " + e.getMessage());
            return new RootCheckResult();
        }
    }

    /**
     * A null Build.TAGS is treated as not rooted, and only the substring "test-keys" marks the
     * device.
     */
    public static synchronized RootCheckResult checkDeviceDebuggable() {
        String buildTags = Build.TAGS;
        if (buildTags == null || !buildTags.contains("test-keys")) {
            return new RootCheckResult();
        }
        KXLog.i(logTag, "buildTags=" + buildTags);
        return new RootCheckResult("build.prop includes test-keys");
    }

    public static synchronized RootCheckResult checkRootPathSU() {
        String[] paths = new String[]{"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/", "/system/", "/system/bin/.ext/", "/system/usr/we-need-root/su-backup"};
        try {
            for (String path : paths) {
                // Entries ending in "/" are directories, so "su" is appended, turning "/sbin/"
                // into "/sbin/su". The last entry is a full file path and is checked as it stands.
                // The reason records the list entry, not the file name.
                if (new File(path.endsWith("/") ? path + "su" : path).exists()) {
                    KXLog.i(logTag, "find su in : " + path);
                    return new RootCheckResult(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new RootCheckResult();
    }


    public static synchronized RootCheckResult checkRootWhichSU() {
        ArrayList<String> execResult = executeCommand(new String[]{"/system/xbin/which", "su"});
        // which prints the path of su only when it finds one, so an empty list means no su.
        if (null != execResult && !execResult.isEmpty()) {
            KXLog.i(logTag, "execResult=" + execResult);
            return new RootCheckResult("execResult=" + execResult);
        }
        KXLog.i(logTag, "execResult=null");
        return new RootCheckResult();
    }

    /**
     * Synchronized together with the flag, so concurrent callers submit at most one background
     * run. Probes are tried in the order written and the first positive one ends the run.
     */
    public static synchronized void checkRootStatus() {
        if (!rootCheckStarted) {
            rootCheckStarted = true;
            KxLog.d(logTag, "to getRootResult");
            ThreadDispatcher.defaultDispatcher().runOnConcurrentQueue(new Runnable() {
                public void run() {
                    // Logs whether the runnable landed on the main looper. The probes that run
                    // commands block while the child process runs.
                    KxLog.d(CheckRootUtil.getTag(), "getRootResult RUN IN MAIN: " + (Looper.myLooper() == Looper.getMainLooper()));
                    // Each probe is a synchronized static method on this class, as is
                    // getRootResult. A caller of getRootResult can therefore wait while a probe
                    // holds the class lock.
                    RootCheckResult tmpRootCheckResult = CheckRootUtil.checkDeviceDebuggable();
                    if (tmpRootCheckResult.rooted) {
                        CheckRootUtil.setCachedResult(tmpRootCheckResult);
                        KxLog.d(CheckRootUtil.getTag(), "getRootResult is: " + CheckRootUtil.getCachedResult().rooted);
                        return;
                    }
                    tmpRootCheckResult = CheckRootUtil.checkSuperSu();
                    if (tmpRootCheckResult.rooted) {
                        CheckRootUtil.setCachedResult(tmpRootCheckResult);
                        KxLog.d(CheckRootUtil.getTag(), "getRootResult is: " + CheckRootUtil.getCachedResult().rooted);
                        return;
                    }
                    tmpRootCheckResult = CheckRootUtil.checkRootPathSU();
                    if (tmpRootCheckResult.rooted) {
                        CheckRootUtil.setCachedResult(tmpRootCheckResult);
                        KxLog.d(CheckRootUtil.getTag(), "getRootResult is: " + CheckRootUtil.getCachedResult().rooted);
                        return;
                    }
                    tmpRootCheckResult = CheckRootUtil.checkRootWhichSU();
                    if (tmpRootCheckResult.rooted) {
                        CheckRootUtil.setCachedResult(tmpRootCheckResult);
                        KxLog.d(CheckRootUtil.getTag(), "getRootResult is: " + CheckRootUtil.getCachedResult().rooted);
                        return;
                    }
                    tmpRootCheckResult = CheckRootUtil.checkBusybox();
                    if (tmpRootCheckResult.rooted) {
                        CheckRootUtil.setCachedResult(tmpRootCheckResult);
                        KxLog.d(CheckRootUtil.getTag(), "getRootResult is: " + CheckRootUtil.getCachedResult().rooted);
                        return;
                    }
                    tmpRootCheckResult = CheckRootUtil.checkAccessRootData();
                    if (tmpRootCheckResult.rooted) {
                        CheckRootUtil.setCachedResult(tmpRootCheckResult);
                        KxLog.d(CheckRootUtil.getTag(), "getRootResult is: " + CheckRootUtil.getCachedResult().rooted);
                        return;
                    }
                    tmpRootCheckResult = CheckRootUtil.checkSystemAppIncludeRootApp();
                    // The last probe's result is stored whatever it is, so a device with no
                    // findings ends with a cached not-rooted result. getRootResult then stops
                    // triggering checks.
                    CheckRootUtil.setCachedResult(tmpRootCheckResult);
                    if (CheckRootUtil.getCachedResult() != null) {
                        KxLog.d(CheckRootUtil.getTag(), "getRootResult is: " + CheckRootUtil.getCachedResult().rooted);
                    }
                }
            });
        } else {
            KxLog.d(logTag, "getRootResulting");
        }

    }

    /**
     * Lists /system/app, lowercases the output and checks each keyword as a substring, stopping at
     * the first hit. A folder named "SuperSU" matches "supersu" and gives the reason
     * "system/app/supersu".
     */
    public static synchronized RootCheckResult checkSystemAppIncludeRootApp() {
        String[] array = "superuser busybox .tmpsu titanium chainfire daemonsu greenify noshufou rootcloak substrate supersu xposed".split(" ");
        CommandExecutionUtils.CommandResult commandResult = CommandExecutionUtils.execCommand("ls /system/app/", false);
        if (commandResult != null && commandResult.successMsg != null && !commandResult.successMsg.isEmpty()) {
            for (String str : array) {
                if (commandResult.successMsg.toLowerCase().contains(str)) {
                    return new RootCheckResult(String.format("system/app/%s", new Object[]{str}));
                }
            }
        }
        return new RootCheckResult();
    }

    public static RootCheckResult checkSuperSu() {
        return checkSuperSuApk();
    }

    /**
     * Only the existence of this fixed path is checked. An exception from the check counts as not
     * rooted.
     */
    private static synchronized RootCheckResult checkSuperSuApk() {
        try {
            if (new File("/system/app/SuperSU/SuperSU.apk").exists()) {
                KXLog.w(logTag, "/system/app/SuperSU/SuperSU.apk exist");
                return new RootCheckResult("/system/app/SuperSU/SuperSU.apk exist");
            }
        } catch (Exception e) {
            return new RootCheckResult();
        }
        return new RootCheckResult();
    }


    /**
     * Runs the argument array directly, with no shell, and collects stdout lines until end of
     * stream, blocking until the process closes it. It returns null only when exec itself throws.
     * A read error keeps the lines gathered so far. The finally block closes the streams and
     * destroys the process whatever happened.
     */
    public static synchronized ArrayList<String> executeCommand(String[] command) {
        ArrayList<String> output = new ArrayList<>();
        Process su;
        try {
            KXLog.i(logTag, "to shell exec which for find su :");
            su = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            return null;
        }
        new BufferedWriter(new OutputStreamWriter(su.getOutputStream()));
        BufferedReader reader = new BufferedReader(new InputStreamReader(su.getInputStream()));
        try {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                KXLog.i(logTag, "–> Line received: " + line);
                output.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
                su.getOutputStream().close();
                su.getErrorStream().close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            su.destroy();
        }
        KXLog.i(logTag, "–> Full response was: " + output);
        return output;
    }

    public static synchronized RootCheckResult getRootResult() {
        if (cachedResult == null) {
            checkRootStatus();
            // The placeholder is not stored, so a pending check and a clean device look the same
            // to the caller until the background run finishes.
            return new RootCheckResult();
        }
        KxLog.d(logTag, "getRootResult: " + cachedResult.rooted);
        return cachedResult;
    }

    /**
     * Reads the whole file in 1024-byte chunks and decodes it with the platform default charset.
     * It returns null on any exception, including a missing file.
     */
    public static String readFile(String strFilePath) {
        File file = new File(strFilePath);
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] buf = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while (true) {
                int len = fileInputStream.read(buf);
                if (len <= 0) {
                    break;
                }
                baos.write(buf, 0, len);
            }
            String strValue = new String(baos.toByteArray());
            KXLog.i(logTag, strValue);
            return strValue;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true only when opening, writing and closing all succeed. Any exception yields false.
     */
    public static Boolean writeFile(String strFilePath, String strValue) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(strFilePath);
            fileOutputStream.write(strValue.getBytes());
            fileOutputStream.close();
            return Boolean.valueOf(true);
        } catch (Exception e) {
            e.printStackTrace();
            return Boolean.valueOf(false);
        }
    }
}
