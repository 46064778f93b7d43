/*
 * Appends log lines to a digit-named file in one directory, and does the disk work on a single
 * background thread. setFileDir must be called first, because it picks or creates the current
 * FileInfo, and writeContent throws until then. Each queued line passes through the optional
 * interceptor and is appended. The optional trigger is then asked whether the file is full; if it
 * is, its action gets the path and a new file named by the current millisecond time takes over.
 * The setters and the queued work share fileLock, so a write never sees settings that are only
 * half updated.
 */
package com.calvador.logger_core.file.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvador.logger_core.common.ParameterCheck;
import com.calvador.logger_core.file.manager.trigger.FileInfo;
import com.calvador.logger_core.file.manager.trigger.IActionTrigger;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LogFileManager implements ILogFileManager {
    private static final String THREAD_NAME = "LFTN_Thread";

    /**
     * 当前文件
     */
    private volatile FileInfo currentFile = null;
    private IActionTrigger actionTrigger = null;
    private IContentInterceptor interceptor = null;
    private ExecutorService executor;
    private String fileDir;
    /**
     * Guards fileDir, currentFile swaps, the interceptor and the trigger between caller threads
     * and the writer thread.
     */
    private final Object fileLock = new Object();

    public LogFileManager () {
        // 单线程异步写入，不阻塞调用方
        executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                runnable -> new Thread(runnable, THREAD_NAME));
    }

    private void assertDirSet() {
        if (currentFile == null) {
            throw new AssertionError("你应该先设置目录，再使用" + this.getClass().getName());
        }
    }

    /**
     * Returns the first regular file whose name is all digits, so a later setFileDir resumes that
     * file: one named 12345 matches, 12345.txt does not. listFiles gives no set order, so with
     * several candidates any of them may win. Returns null when the directory is missing or holds
     * no such file.
     */
    private @Nullable String findExistingFile(@NonNull String dirPath) {
        File jsonDir = new File(dirPath);
        String result = null;

        if (jsonDir.exists()) {
            File[] files = jsonDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && TextUtils.isDigitsOnly(file.getName())) {
                        result = file.getAbsolutePath();
                        break;
                    }
                }
            }
        }

        return result;
    }

    private void processContent(String log) {
        String targetLog = log;

        if (interceptor != null) {
            targetLog = interceptor.convert(log);
        }

        // Covers an interceptor that returned null or an empty string: the line is dropped and the
        // trigger is not consulted.
        if (TextUtils.isEmpty(targetLog)) {
            return;
        }

        currentFile.writeContent(targetLog);
        // 尝试触发器进行触发
        if (actionTrigger != null && actionTrigger.trigger(currentFile)) {
            // The action runs before currentFile is replaced, so it receives the path of the file
            // that just filled.
            actionTrigger.action(currentFile.path());
            // 触发后切换到以当前时间命名的新日志文件
            currentFile = new FileInfo(fileDir + File.separator + System.currentTimeMillis());
        }
    }

    @Override
    public void setActionTrigger(@Nullable IActionTrigger trigger) {
        synchronized (fileLock) {
            actionTrigger = trigger;
        }
    }

    @Override
    public void setFileDir(@NonNull String fileDirPath) {
        ParameterCheck.checkCannotBeNullable(fileDirPath);
        synchronized (fileLock) {
            fileDir = fileDirPath;
            String existingFile = findExistingFile(fileDirPath);

            if (!TextUtils.isEmpty(existingFile)) {
                currentFile = new FileInfo(existingFile);
            } else {
                // 目录下没有已有的日志文件，以当前时间新建
                currentFile = new FileInfo(fileDirPath + File.separator + System.currentTimeMillis());
            }
        }
    }

    @Override
    public void setInterceptor(@Nullable IContentInterceptor interceptor) {
        synchronized (fileLock) {
            this.interceptor = interceptor;
        }
    }

    @Override
    public synchronized void writeContent(@NonNull String content) {
        ParameterCheck.checkCannotBeNullable(content);
        // Fails fast on the caller's thread; only the write itself is deferred to the executor,
        // which runs queued lines in submission order.
        assertDirSet();

        executor.execute(() -> {
            synchronized (fileLock) {
                processContent(content);
            }
        });
    }
}
