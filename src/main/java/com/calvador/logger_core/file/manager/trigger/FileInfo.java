/*
 * Wraps one log file for appending and tracks the figures a trigger reads: line count, size and
 * last modification time. The constructor creates the parent directory and the file when they are
 * missing, or counts the lines of an existing file. If the directory can't be made, file stays
 * null: every write becomes a no-op, and size and time are reported as 0.
 */
package com.calvador.logger_core.file.manager.trigger;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calvador.logger_core.common.FileUtils;
import com.calvador.logger_core.common.ParameterCheck;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FileInfo implements ITriggerNeedInfo {
    /**
     * Counts the lines found at construction plus those written through this object; empty writes
     * don't add to it.
     */
    private long lineCount = 0;

    private File file;
    private String filePath;

    @Override
    public long lastModifyTime() {
        return file != null? file.lastModified() : 0;
    }

    @Override
    public long lines() {
        return lineCount;
    }

    @Override
    public @NonNull String path() {
        return filePath;
    }

    @Override
    public long size() {
        return file != null? file.length():0;
    }

    public FileInfo(@NonNull String filePath) {
        ParameterCheck.checkCannotBeNullable(filePath);

        this.filePath = filePath;
        File tmpFile = new File(filePath);
        this.file = tmpFile;
        File pathParent = tmpFile.getParentFile();

        if (!pathParent.exists()) {
            if (!FileUtils.checkPathExitIfNotCreate(pathParent)) {
                this.file = null;
                this.lineCount = 0;
                return;
            }
        }

        if (tmpFile.exists()) {
            lineCount = FileUtils.calFileContentLineNum(tmpFile);
            // Appends a bare line break to the existing file; lineCount is unchanged because the
            // content is empty.
            writeContent("");
        } else {
            try {
                tmpFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            lineCount = 0;
        }
    }

    public void writeContent(@NonNull String content) {
        if (file == null) {
            return;
        }

        ParameterCheck.checkCannotBeNullable(content);
        OutputStreamWriter writer = null;

        try {
            // 以追加方式写入，每条内容后换行
            writer = new OutputStreamWriter(new FileOutputStream(this.file, true), "UTF-8");
            writer.append(content);
            writer.append("\n");
            writer.flush();

            if (!TextUtils.isEmpty(content)) {
                lineCount ++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
