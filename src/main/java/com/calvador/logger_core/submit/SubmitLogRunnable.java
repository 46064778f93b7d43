/*
 * Periodic job that cleans the submit directory and uploads one file per run. Each run sorts
 * entries oldest first, deletes those older than four days or beyond 2000 entries, and takes the
 * oldest regular file that remains. Only on Wi‑Fi does it read that file into a JSONArray, hand it
 * to the operator and block until the result arrives. Success deletes the file; repeated failure
 * moves it to the subF subdirectory.
 */
package com.calvador.logger_core.submit;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calvador.logger_core.common.FileUtils;
import com.calvador.logger_core.common.NetworkUtils;
import com.calvador.logger_core.common.ParameterCheck;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;

public class SubmitLogRunnable implements Runnable {
    private static final long EXPIRE_DURATION = 86400000 * 4;// 默认日志过期时间，为4天
    private static final long MAX_FILE_COUNT = 2000; // 提交目录中最多保留2000个文件
    private static final String SUBMIT_DIR_NAME = "subF";

    private Context context;
    private File submitDirFile = null;
    private ISubmitLogOperator submitLogOperator = null;
    private String failedDir = "";

    /**
     * A single counter shared by all files, reset on any success or when a file is moved aside, so
     * it tracks consecutive failures.
     */
    private int failCount = 0;
    private int maxTryTimes = 0;
    private CountDownLatch latch;

    public SubmitLogRunnable(@NonNull Context context) {
        ParameterCheck.checkCannotBeNullable(context);
        this.context = context;
    }

    /**
     * Children are removed first because File.delete fails on a non-empty directory.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    private void handleSuccess(String filePath) {
        failCount = 0;
        FileUtils.deleteFileIfExist(filePath);
    }

    /**
     * With maxTryTimes 2, failures raise failCount to 1 and then 2, and the third failure moves
     * the file to failedDir; since the oldest file is picked again each run, it gets maxTryTimes +
     * 1 attempts in a row.
     */
    private void handleFailure(String filePath) {
        if (failCount >= maxTryTimes) {
            failCount = 0;
            FileUtils.cutFileToOtherDir(filePath, failedDir);
        } else {
            failCount += 1;
        }
    }

    private void onSubmitResult(boolean isSuccess, String targetPath, JSONArray content) {
        if (isSuccess) {
            handleSuccess(targetPath);
        } else {
            handleFailure(targetPath);
        }
        // Releases run, which is waiting in latch.await; the operator must report once per
        // submission, or run never returns and later scheduled runs stall.
        latch.countDown();
    }

    public void setMaxTryTimes(int maxTryTimes) {
        ParameterCheck.checkNonNullAndMeetCondition(maxTryTimes, n -> n >= 0);
        this.maxTryTimes = maxTryTimes;
    }

    public void setSubmitDir(@NonNull String submitDir) {
        ParameterCheck.checkCannotBeNullable(submitDir);

        submitDirFile = new File(submitDir);
        // The failed-files folder lives inside the submit directory, so it is itself an entry that
        // run lists, skips as a non-file, and deletes once it is over four days old or over the
        // count limit.
        failedDir = submitDir + File.separator + SUBMIT_DIR_NAME;
    }

    public void setSubmitOperator(@NonNull ISubmitLogOperator submitLogOperator) {
        ParameterCheck.checkCannotBeNullable(submitLogOperator);
        this.submitLogOperator = submitLogOperator;
    }

    @Override
    public void run() {
        // Nothing happens until both setSubmitDir and setSubmitOperator have been called, which
        // also guarantees that failedDir is set.
        if (submitDirFile == null || submitLogOperator == null) {
            return;
        }

        File [] children = null;
        if (submitDirFile.isDirectory()) {
            children = submitDirFile.listFiles();
        }

        if (children == null || children.length == 0) {
            return;
        }

        // fileCount drops with each deletion, so the cap is checked against what remains: 2003
        // entries lose the three oldest, leaving 2000.
        long fileCount = children.length;

        List<File> fileList = Arrays.asList(children);
        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                if (file1.lastModified() < file2.lastModified()) {
                    return -1;
                } else if (file1.lastModified() == file2.lastModified()) {
                    return 0;
                }

                return 1;
            }
        });

        String submitFile = null;
        for (File file : fileList) {
            // 删除过期或超出数量上限的文件
            if (System.currentTimeMillis() - file.lastModified() > EXPIRE_DURATION ||
                fileCount > MAX_FILE_COUNT) {
                deleteRecursively(file);
                fileCount--;
            } else if (file.isFile()) {
                submitFile = file.getAbsolutePath();
                break;
            }
        }

        // 没有需要提交的文件
        if (TextUtils.isEmpty(submitFile)) {
            return;
        }

        // 不是wifi网络，先不要执行提交逻辑
        if (!NetworkUtils.isWifiNetwork(context)) {
            // Cleanup has already happened at this point, so only the upload waits for Wi‑Fi.
            return;
        }

        // Turns each log string read from the file into one element of the JSONArray that is sent.
        FileUtils.Converter<JSONArray> converter = new FileUtils.Converter<JSONArray>() {
            @Override
            public void convert(JSONArray item, String log) {
                item.put(log);
            }
            @Override
            public JSONArray create() {
                return new JSONArray();
            }
        };

        JSONArray content = FileUtils.tranFileTo(submitFile, converter);
        latch = new CountDownLatch(1);
        submitLogOperator.submitLog(submitFile, content, (isSuccess, targetPath, contentToSubmit) -> {
            onSubmitResult(isSuccess, targetPath, contentToSubmit);
        });

        // 我们需要堵塞该线程，防止重复读取到同一个文件两次
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
