package unnamed;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Reading, writing, listing, measuring and deleting files and folders. Failures are logged and
 * end in an empty or false result.
 */
public class FileUtils {
    public static final String TAG = "FileUtils";

    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean writeText(File file, String text) {
        return write(file, text, false);
    }

    public static boolean writeText(String path, String text) {
        return write(new File(path), text, false);
    }

    public static boolean writeFile(File file, String text) {
        return write(file, text, false);
    }

    public static boolean appendText(File file, boolean append, String text) {
        return write(file, text, append);
    }

    public static boolean write(File file, String text, boolean append) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            writer.write(text == null ? "" : text);
            return true;
        } catch (IOException e) {
            AppLogger.logError(TAG, "write " + file, e);
            return false;
        }
    }

    /** The file's text, or "" when it can't be read. */
    public static String readFile(String path) {
        StringBuilder sb = new StringBuilder();
        for (String line : readLines(path)) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(line);
        }
        return sb.toString();
    }

    /** The file's lines, or an empty list when it can't be read. */
    public static List<String> readLines(String path) {
        List<String> lines = new ArrayList<>();
        File file = new File(path);
        if (!file.isFile()) {
            return lines;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            AppLogger.logError(TAG, "read " + path, e);
        }
        return lines;
    }

    /** The files and folders directly in dir, sorted by name. */
    public static List<File> listFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return new ArrayList<>();
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list);
        return list;
    }

    public static List<File> listChildren(File dir) {
        return listFiles(dir);
    }

    /** Every file under the folder, at any depth. */
    public static List<File> listAllFiles(String path) {
        List<File> result = new ArrayList<>();
        for (File file : listFiles(new File(path))) {
            if (file.isDirectory()) {
                result.addAll(listAllFiles(file.getAbsolutePath()));
            } else {
                result.add(file);
            }
        }
        return result;
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            deleteDirectoryContents(file.getAbsolutePath());
        }
        return file.delete();
    }

    public static boolean deleteDir(String path) {
        return delete(new File(path));
    }

    public static boolean deleteDirectory(String path) {
        return delete(new File(path));
    }

    /** Empties the folder and keeps it. */
    public static void deleteDirectoryContents(String path) {
        for (File file : listFiles(new File(path))) {
            delete(file);
        }
    }

    /** Renames the file at path to newName in the same folder. */
    public static boolean renameFile(String path, String newName) {
        File file = new File(path);
        return file.renameTo(new File(file.getParentFile(), newName));
    }

    public static long getFileLength(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    /** The size of a file, or of all files under a folder, in bytes. */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        for (File child : listFiles(file)) {
            size += getFolderSize(child);
        }
        return size;
    }

    public static String formatSize(File file) {
        return formatFileSize(getFolderSize(file));
    }

    /** 512 gives "512B", 2048 gives "2.00KB", and so on up to GB. */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fMB", size / 1024.0 / 1024);
        }
        return String.format(Locale.CHINA, "%.2fGB", size / 1024.0 / 1024 / 1024);
    }

    /** Free space on the external storage, in MB. */
    public static long getUsableSpaceMb() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() / (1024 * 1024);
    }
}
