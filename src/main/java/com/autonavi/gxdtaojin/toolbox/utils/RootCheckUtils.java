/*
 * Decides whether the device looks rooted by running one background check per process and caching
 * its result in a static field. isSystemRooted returns a fresh not-rooted result until the
 * background task from startRootCheck has stored its answer. When the environment preference
 * enables checking, the task first probes the file paths from one decrypted string resource with
 * isRootFileExit. If none is found, it scans the /system/app listing for the names in a second
 * decrypted string resource with checkSystemAppIncludeRootApp. checkBuildProp is a separate check
 * of the build.tags line in /system/build.prop.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.content.Context;
import android.os.Looper;

import com.autonavi.floor.android.log.KxLog;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.CPEnvironmentActivity;
import com.alsavio.basic.log.KXLog;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RootCheckUtils {

    private static String TAG = "RootCheckUtils";

    public static String getTag() {
        return TAG;
    }

    public static RootCheckResult getRootCheckResult() {
        return rootCheckResult;
    }

    /**
     * A null value means no result has been published yet, and isSystemRooted treats that as the
     * trigger to start the check.
     */
    private static RootCheckResult rootCheckResult;

    public static RootCheckResult setRootCheckResult(RootCheckResult result) {
        rootCheckResult = result;
        return rootCheckResult;
    }

    private RootCheckUtils() {
    }

    public static final class RootCheckResult {
        /**
         * Only the reason-taking constructor sets this to true, so the no-argument constructor is
         * the not-rooted result.
         */
        public boolean rooted = false;
        public String rootedReason;

        public RootCheckResult() {
        }

        public RootCheckResult(String reason) {
            this.rooted = true;
            this.rootedReason = reason;
        }
    }

    public static RootCheckResult checkBuildProp() {
        File buildPro = new File("/system/build.prop");
        if (buildPro.exists()) {
            try {
                if (!buildPro.canRead()) {
                    KXLog.d(TAG, "/system/build.prop 存在但无法读取");
                    return new RootCheckResult();
                } else {
                    FileInputStream is = new FileInputStream(buildPro);
                    try {
                    // The buffer is sized by available(), and a single read fills it; an
                    // unreadable file or any IOException falls through to a not-rooted result.
                    byte[] bytes = new byte[is.available()];
                    if (is.read(bytes) == -1) {
                        return new RootCheckResult();
                    }
                    String content = new String(bytes);
                    // The match needs a newline on both sides, so a build.tags line that opens the
                    // file, or a last line with no trailing newline, is not found.
                    Pattern p = Pattern.compile("\\n.*build.tags=.*\\n");
                    Matcher m = p.matcher(content);
                    if (m.find()) {
                        // The search is narrowed to the matched line, so test-keys appearing
                        // anywhere else in the file does not count.
                        content = content.substring(m.start(), m.end());
                        if (content.contains("test-keys")) {
                            return new RootCheckResult("build.prop includes test-keys");
                        }
                    }
                    } finally {
                        is.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new RootCheckResult();
    }

    public static RootCheckResult checkSystemAppIncludeRootApp(String rootAppName) {
        // Names are split on single spaces. The listing is lowercased but the names are not, so a
        // name must be lowercase to match. contains is a substring test over the whole listing, so
        // a name also matches inside any longer entry.
        String[] array = rootAppName.split(" ");
        CommandExecutionUtils.CommandResult result = CommandExecutionUtils.execCommand("ls /system/app/", false);
        if (result != null && result.successMsg != null && !result.successMsg.isEmpty()) {
            for (String appName : array) {
                if (result.successMsg.toLowerCase().contains(appName)) {
                    return new RootCheckResult(String.format("system/app/%s", appName));
                }
            }
        }
        return new RootCheckResult();
    }

    /**
     * Set once under the class lock and never reset, so the background check runs at most once per
     * process.
     */
    private static boolean checkStarted;

    private static synchronized void startRootCheck(final Context context) {
        if (!checkStarted) {
            checkStarted = true;
            ThreadDispatcher.defaultDispatcher().runOnConcurrentQueue(new Runnable() {
                @Override
                public void run() {
                    KxLog.d(getTag(), "getRootResult RUN IN MAIN: " + (Looper.myLooper() == Looper.getMainLooper()));
                    RootCheckResult result = new RootCheckResult();
                    // When the preference disables checking, a fresh not-rooted result is still
                    // published.
                    if (CPEnvironmentActivity.EnvironmentPrefs.isRootCheck(context)) {
                        result = isRootFileExit(AESHelper.getInstance().decryptAndDecompress(context.getString(R.string.system_file_check)));

                        //检测system/app下面root加固类应用
                        if (!result.rooted) {
                            // This runs only when the file probe found nothing, so the first hit's
                            // reason is the one kept.
                            result = checkSystemAppIncludeRootApp(AESHelper.getInstance().decryptAndDecompress(context.getString(R.string.system_app_check)));
                        }
                    }

                    // Publishing here makes every later isSystemRooted call return this same
                    // object.
                    setRootCheckResult(result);
                    if (getRootCheckResult() != null) {
                        KxLog.d(getTag(), "getRootResult is: " + getRootCheckResult().rooted);
                    }
                }
            });
        } else {
            KxLog.d(TAG, "getRootResulting");
        }
    }

    /**
     * Each space-separated path is split into parent and name and checked with "ls parent | grep
     * name". grep also passes partial matches, so an output line must equal the name exactly. For
     * example, "/a/b/c" runs "ls /a/b | grep c", and a line "c" returns a rooted result whose
     * reason is "/a/b/c".
     */
    public static RootCheckResult isRootFileExit(String filename) {
        String[] rootFile = filename.split(" ");
        RootCheckResult rootResult = new RootCheckResult();
        for (String oneFile : rootFile) {
            File file = new File(oneFile);

            CommandExecutionUtils.CommandResult result = CommandExecutionUtils.execCommand(String.format("ls %s | grep %s", file.getParent(), file.getName()), false);
            // Any output on the error stream skips this path, even when the success output holds a
            // match.
            if (result == null || (result.errorMsg != null && !result.errorMsg.isEmpty()) || result.successMsg == null) {
                continue;
            }
            String[] array = result.successMsg.split("\n");
            for (String name : array) {
                if (name.equals(file.getName())) {
                    return new RootCheckResult(oneFile);
                }
            }
        }

        return rootResult;
    }

    /**
     * 是否已Root
     */
    public static RootCheckResult isSystemRooted(Context context) {
        // With a null context no check starts, so later calls keep getting not-rooted until some
        // caller passes a context.
        if (null == rootCheckResult) {
            if (null != context) {
                startRootCheck(context);
            }
            return new RootCheckResult();
        } else {
            // Clearing the flag changes the shared cached object. Because the background check
            // does not run again, turning the preference back on later does not restore the flag.
            if (!CPEnvironmentActivity.EnvironmentPrefs.isRootCheck(context)) {
                if (rootCheckResult.rooted) {
                    rootCheckResult.rooted = false;
                }
            }
            KxLog.d(TAG, "getRootResult: " + rootCheckResult.rooted);
            return rootCheckResult;
        }
    }
}
