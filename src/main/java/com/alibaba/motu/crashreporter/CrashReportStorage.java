/*
 * Keeps crash reports as Java-serialized CrashReporterData files in the app's private tombstone
 * directory. store builds the report bytes, Base64-encodes them into the data object, records the
 * new file's path there and writes it out. File names start with a number derived from the current
 * process name and the trigger time. findCrashReports lists only files with the current process's
 * prefix, load reads one back by name, and moveWaitSend renames a stored file with a -waitsend
 * suffix and updates the data object's path. Each method except moveWaitSend returns empty, null
 * or nothing when the context is null.
 */
package com.alibaba.motu.crashreporter;

import android.content.Context;

import com.alibaba.motu.crashreporter.generateReporter.CrashReporterData;
import com.alibaba.motu.crashreporter.generateReporter.CrashReporterMapDataBuilder;
import com.alibaba.motu.crashreporter.logger.MotuLogger;
import com.alibaba.motu.crashreporter.serialization.CrashReportSerialization;
import com.alibaba.motu.crashreporter.utils.AndroidUtils;
import com.alibaba.motu.crashreporter.utils.Base64;
import com.alibaba.motu.crashreporter.utils.IOUtils;
import com.alibaba.motu.crashreporter.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CrashReportStorage {
    private final Context context;
    /**
     * Directory name passed to Context.getDir, the same for listing, loading and storing.
     */
    private final String TOMBSTONE_PATH = "tombstone";
    private final String REPORTFILE_EXTENSION = ".stacktrace";
    /**
     * Appended to a report's full path by moveWaitSend to mark it ready to send.
     */
    private final String WAIT_SEND_SUFFIX = "-waitsend";

    public CrashReportStorage(Context context) {
        this.context = context;
    }

    /**
     * 获取当前进程的crash report文件名
     */
    public String[] findCrashReports() {

        if (context == null) {
            MotuLogger.e("Trying to get crash reports but MotuCrashReporter is not initialized.");
            return new String[0];
        }
        File errorDir = context.getDir(TOMBSTONE_PATH, Context.MODE_PRIVATE);

        if (errorDir == null) {
            MotuLogger
                    .w("Application files directory does not exist! The application may not be installed correctly. Please try reinstalling.");
            return new String[0];
        }

        MotuLogger.d("Looking for error files in " + errorDir.getAbsolutePath());

        FilenameFilter filter = new FilenameFilter() {
            public boolean accept(File dir, String name) {

                // The process name is looked up for every file. When it is null, names starting
                // with "FAILURE" or with the prefix getStorgeName builds for an empty name match.
                String processName = AndroidUtils.getCurProcessName(context);
                if (null == processName) {
                    return name.startsWith("FAILURE")
                            || name.startsWith(Integer.toString(StringUtils.hashCode("")));

                } else {
                    return name.startsWith(Integer.toString(StringUtils.hashCode(StringUtils.defaultString(processName,
                            ""))));
                }
            }
        };


        // File.list returns null on an I/O error; that case becomes an empty array, so callers can
        // always iterate the result.
        String[] result = errorDir.list(filter);

        result = (null == result ? new String[0] : result);
        return result;
    }

    public CrashReporterData load(String crashFileName) {
        if (context == null) {
            MotuLogger.e("Trying to load crash report but MotuCrashReporter is not initialized.");
            return null;
        }
        FileInputStream input = null;
        try {
            File errorDir = context.getDir(TOMBSTONE_PATH, Context.MODE_PRIVATE);
            // Names from findCrashReports are bare file names, so the directory path is joined on
            // here.
            String filePath = errorDir.getPath() + "/" + crashFileName;
            File crashFile = new File(filePath);
            input = new FileInputStream(crashFile);
            return load(input);
        } catch (FileNotFoundException e1) {
            MotuLogger.e(String.format("Trying to load crash report but file:%s not found.", crashFileName));
            return null;
        } finally {
            IOUtils.safeClose(input);
        }
    }

    /**
     * Returns null both when reading fails and when the stream holds an object of another type;
     * errors are logged, not thrown.
     */
    private CrashReporterData load(InputStream inputStream) {
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(inputStream);
            Object obj = objectInputStream.readObject();
            if (obj instanceof CrashReporterData) {
                MotuLogger.d("TBCrashReporter4Android load crash file succ!");
                return (CrashReporterData)obj;
            }
        } catch (Exception exception) {
            MotuLogger.e("load crash reports error.", exception);
        }
        return null;
    }

    /**
     * 将crash文件标记为待发送(追加-waitsend后缀)
     * 
     * @param crashReporterData
     * @return 文件已是或已改为待发送时返回true
     */
    public boolean moveWaitSend(CrashReporterData crashReporterData) {

        // A null report or a blank path gives false without touching the file system.
        if (null == crashReporterData || StringUtils.isBlank(crashReporterData.path)) {
            return false;
        }
        String srcPath = crashReporterData.path;
        File srcFile = new File(srcPath);
        // If the original is gone but its suffixed twin exists, the report was already moved, so
        // only the path is updated. Otherwise srcFile now names the missing suffixed file and the
        // check below fails.
        if (!srcFile.exists()) {
            srcFile = new File(srcPath + WAIT_SEND_SUFFIX);
            if (srcFile.exists() && srcFile.isFile()) {
                crashReporterData.path = srcPath + WAIT_SEND_SUFFIX;
                MotuLogger.d("TBCrashReporter4Android file exists!");
                return true;
            }
        }

        // Example: a path ending 123_4567.stacktrace becomes 123_4567.stacktrace-waitsend, and the
        // stored path changes only when the rename succeeds.
        if (srcFile.exists() && srcFile.isFile()) {
            String tarPath = srcPath + WAIT_SEND_SUFFIX;
            File tarFile = new File(tarPath);
            if (srcFile.renameTo(tarFile)) {
                crashReporterData.path = tarPath;
                MotuLogger.d("TBCrashReporter4Android file exists!");
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * store crash report to file
     * 
     * @param crashReport
     * @param crashReporterData
     */
    public void store(CrashReportSerialization crashReport, CrashReporterData crashReporterData) {
        if (context == null) {
            MotuLogger.e("Trying to get crash reports but MotuCrashReporter is not initialized.");
            return;
        }
        String packageName = getStorgeName(crashReport);
        File errorDir = context.getDir(TOMBSTONE_PATH, Context.MODE_PRIVATE);
        if (errorDir.exists()) {
            errorDir.mkdirs();
        }

        // When the directory is not writable the report is dropped and nothing is logged.
        if (errorDir.canWrite()) {
            File crashFile;
            try {
                // createTempFile builds a unique name from the prefix, a generated part and the
                // .stacktrace suffix, so reports with equal prefixes do not overwrite each other.
                // It throws IllegalArgumentException for a prefix shorter than three characters,
                // which the general handler below catches.
                crashFile = File.createTempFile(packageName, REPORTFILE_EXTENSION, errorDir);
                MotuLogger.d("TBCrashReporter4Android save crash file: ", crashFile.getAbsolutePath());
                byte[] reporter = new CrashReporterMapDataBuilder().getCrashReporterData(crashReport,
                        ReporterEnvironment.getInstance());
                if (null == reporter) {
                    MotuLogger.d("TBCrashReporter4Android reporter is null, cannot save!");
                    return;
                }
                String uploadStr = Base64.encodeBase64String(reporter);
                // Path and Base64 text are set on the caller's object before writing, so the
                // caller and the serialized copy both carry them.
                crashReporterData.path = crashFile.getAbsolutePath();
                crashReporterData.content = uploadStr;
                MotuLogger.d("TBCrashReporter4Android start save crash file");
                store(crashReporterData, crashFile);
            } catch (IOException e) {
                MotuLogger.e("create temp file error.", e);
            } catch (Exception e) {
                MotuLogger.e("data build error.", e);
            }
        }
    }

    /**
     * 将crash数据序列化写入文件
     * 
     * @param crash
     * @param crashFile
     */
    private void store(CrashReporterData crash, File crashFile) {
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(crashFile);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(crash);
            MotuLogger.d("TBCrashReporter4Android save crash file succ");
        } catch (IOException e) {
            MotuLogger.e("store crash reports error.", e);
        } finally {
            // The object stream is closed first, which flushes its buffered data into the file
            // stream before that one closes.
            IOUtils.safeClose(objectOutputStream);
            IOUtils.safeClose(fileOutputStream);
        }
    }


    /**
     * Builds the file prefix from the process-name hash and the report's triggeredTime, joined by
     * an underscore; a null process name is hashed as an empty string. With a hash of 987 and a
     * triggeredTime of 1500, the prefix is 987_1500, and findCrashReports matches it by the
     * leading number. A missing triggeredTime prints as null.
     */
    private String getStorgeName(CrashReportSerialization crashReport) {
        String storgeName =
                String.format("%s_%s",
                        Integer.toString(StringUtils.hashCode(StringUtils.defaultString(
                                AndroidUtils.getCurProcessName(context), ""))),
                        crashReport.resultMap.get("triggeredTime"));

        return storgeName;
    }

}
