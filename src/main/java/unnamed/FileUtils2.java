/*
 * Deletes, clears, reads and appends to local files, and looks up an Android context's cache and
 * files directories. Deletion recurses: deleteDirectory clears through the String overload of
 * clearDirectory, which reaches clearDirectoryExcept, which deletes plain files and calls
 * deleteDirectory again for each subdirectory before the emptied directory is removed. The methods
 * swallow failures instead of throwing: deletes ignore their boolean results, readLines returns
 * whatever lines it got, and appendLine drops write errors.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：文件工具
 */
public class FileUtils2 {

    public static final String TAG = "dtf";

    /**
     * 描述：删除目录下所有文件和目录
     * 
     * @param directory 文件目录
     */
    public static void deleteDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            try { 
                // The contents go first because File.delete removes a directory only when it is
                // empty; if the walk throws, the Throwable is dropped and the directory itself is
                // left in place.
                clearDirectory(directory.getAbsolutePath());
                directory.delete();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * 描述：清空文件目录
     * 
     * @param directory 文件目录
     */
    public static void clearDirectory(File directory) {
        clearDirectoryExcept(directory, null);
    }

    /**
     * 描述：清空除过目录下指定的文件名的文件
     * 
     * @param directory 文件目录
     * @param exceptFileName 需要排除的文件名
     */
    public static void clearDirectoryExcept(File directory, List<String> exceptFileName) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            // listFiles yields null when the directory can't be read, so that case and an empty
            // directory both do nothing.
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file != null && file.exists()) {
                        // The exclusion list applies only to files directly in this directory:
                        // subdirectories go through deleteDirectory, which clears them with no
                        // exclusions, so a listed name inside a subdirectory is still deleted.
                        if (file.isFile()
                                && (exceptFileName == null || !exceptFileName.contains(file.getName()))) {
                            deleteFile(file);
                        } else if (file.isDirectory()) {
                            deleteDirectory(file);
                        }
                    }
                }
            }
        }
    }

    /**
     * 描述：清空文件目录
     * 
     * @param directory 文件目录
     */
    public static void clearDirectory(String directory) {
        if (!TextUtils.isEmpty(directory)) {
            clearDirectory(new File(directory));
        }
    }

    /**
     * 描述：删除文件
     * 
     * @param file 文件
     */
    public static void deleteFile(File file) {
        if (file != null && file.exists() && file.isFile()) {
            try {
                // The boolean from delete is not checked, so a file that can't be removed stays
                // without any signal to the caller.
                file.delete();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * 描述：删除文件
     * 
     * @param file 文件
     */
    public static void deleteFile(String file) {
        if (!TextUtils.isEmpty(file)) {
            deleteFile(new File(file));
        }
    }

    /**
     * 获得文件内容
     */
    public static List<String> readLines(File file) {
        // Returns an empty list for a null or missing file; if reading fails midway, the lines
        // read so far are returned.
        List<String> strings = new ArrayList<String>();
        if (file != null && file.exists()) {
            FileReader fileReader = null;
            BufferedReader bufferedReader = null;
            try {
                fileReader = new FileReader(file);
                bufferedReader = new BufferedReader(fileReader);
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    strings.add(line);
                }
            } catch(Exception e) {
            } finally {
                try {
                    if (fileReader != null) {
                        fileReader.close();
                    }
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                } catch (Exception e2) {
                }
            }
        }
        return strings;
    }

    /**
     * 描述：获取Context对应应用的缓存文件路径.
     * 
     * @param context 上下文对象
     * @return 缓存文件路径
     */
    public static String getCachePath(Context context) {
        File filesDir = context.getCacheDir();
        return filesDir != null ? filesDir.getAbsolutePath() : null;
    }

    /**
     * 描述：获取Context对应应用的文件路径.
     * 
     * @param context 上下文对象
     * @return 文件路径
     */
    public static String getFilesPath(Context context) {
        if (context == null) {
            return null; 
        }
        File filesDir = context.getFilesDir();
        return filesDir != null ? filesDir.getAbsolutePath() : null;
    }

    /**
     * 描述：创建文件目录
     * 
     * @param file 文件目录
     */
    public static void ensureDirectory(File file) {
        // mkdirs also creates missing parent directories; its result is ignored, and a path that
        // already exists as a plain file is left as it is.
        if (file != null && !file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 描述：附加追回到文件
     * 
     * @param file 文件
     */
    public static void appendLine(File file, String line) {
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            try {
                // A failed create is ignored; opening the FileWriter in append mode below creates
                // the file anyway when its directory exists.
                file.createNewFile();
            } catch (IOException e) {
                
            }
        }
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            // Opens the file in append mode and adds the line separator after line. The platform
            // default charset is used. Any write error, including a null line, is swallowed.
            fileWriter = new FileWriter(file, true);  
            bufferedWriter = new BufferedWriter(fileWriter);  
            bufferedWriter.write(line);
            bufferedWriter.newLine();
        } catch (Exception e) {
            
        } finally {
            try {
                // The BufferedWriter is closed first so its buffered text is flushed into
                // fileWriter; closing fileWriter first would make that flush fail, the exception
                // would be swallowed and the line lost.
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (Exception e2) {
            }
        }
    }

}
