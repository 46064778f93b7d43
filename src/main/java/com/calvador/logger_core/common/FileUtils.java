/*
 * Static file helpers for the logging core. They count the lines of a UTF-8 file, create
 * directories, delete a file, move a file into another directory by renaming it, and read a file
 * line by line into an object built by a caller-supplied Converter. I/O failures are printed and
 * turned into a default result instead of being thrown.
 */
package com.calvador.logger_core.common;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public final class FileUtils {
    private FileUtils() {
        throw new AssertionError("No Instance");
    }

    /**
     * Returns 0 for a null file, a file that cannot be opened or an empty file.
     */
    public static long calFileContentLineNum(File file) {
        long line = 0;
        if (file != null) {
            InputStreamReader reader = null;
            LineNumberReader lineNumberReader = null;
            try {
                reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
                lineNumberReader = new LineNumberReader(reader);
                // Skipping Long.MAX_VALUE chars reads through the whole file, so the reader counts
                // every line terminator. "a\nb\n" gives 2, and "a\nb" gives 1, because a last line
                // without a terminator is not counted.
                long offset = lineNumberReader.skip(Long.MAX_VALUE);
                // A skip of 0 means the file is empty, so the count stays 0.
                if (offset > 0) {
                    line = lineNumberReader.getLineNumber();
                }


            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing the LineNumberReader also closes the wrapped reader, and the later close
                // on that reader then has no further effect.
                if (lineNumberReader != null) {
                    try {
                        lineNumberReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return line;
    }

    public static long calFileContentLineNum(String path) {
        return calFileContentLineNum(new File(path));
    }

    /**
     * 检测文件夹是否存在，如果不存在新建一个
     *
     * @param dirPath 文件夹路径
     * @return {@code true} 如果文件夹已经存在
     * 或者文件夹不存在但是创建成功
     * {@code false} 创建失败
     */
    public static boolean checkPathExitIfNotCreate(String dirPath) {
        File dir = new File(dirPath);
        // Also returns true when the path exists as a regular file rather than a directory.
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return false;
            }
        }

        return true;
    }


    /**
     * 若传入的文件夹路径不存在，则新建一个
     */
    public static boolean checkPathExitIfNotCreate(File dir) {
        // A null dir returns true without creating anything.
        if (dir != null && !dir.exists()) {
            if (!dir.mkdirs()) {
                return false;
            }
        }

        return true;
    }

    /**
     * 若文件存在则删除
     */
    public static boolean deleteFileIfExist(String path) {
        File file = new File(path);
        // Returns false both when the file is absent and when deletion fails, so a caller cannot
        // tell the two apart.
        if (file.exists()) {
            return file.delete();
        }

        return false;
    }

    public static boolean cutFileToOtherDir(String fromFilePath, String toFileDir) {
        File fromFile = new File(fromFilePath);
        // The moved file keeps its name, for example "/a/log.txt" moved into "/b" becomes
        // "/b/log.txt".
        File toFile = new File(toFileDir + File.separator + fromFile.getName());

        // The target directory is created first, because renaming into a directory that does not
        // exist fails.
        File parent = toFile.getParentFile();
        if (!parent.exists()) {
            if (!parent.mkdirs()) {
                return false;
            }
        }

        // renameTo already removes the source file on success
        return fromFile.renameTo(toFile);
    }


    /**
     * create builds the accumulator once per read, and convert is then called on it for each
     * non-empty line.
     */
    public interface Converter<T> {
        T create();

        void convert(T target, String line);
    }

    public static <T> T tranFileTo(String path, Converter<T> converter) {
        // The target is created before the file is opened, so a missing file still returns a
        // fresh, unfilled target.
        T target = converter.create();

        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(path), "UTF-8");
            bufferedReader = new BufferedReader(reader);
            String lineTxt;
            while ((lineTxt = bufferedReader.readLine()) != null) {
                // Only zero-length lines are skipped, so lines holding only spaces still reach
                // convert.
                if (!TextUtils.isEmpty(lineTxt)) {
                    converter.convert(target, lineTxt);
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return target;
    }



}
