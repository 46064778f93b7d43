package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the pictures of a SLAM recording folder. Their names are shooting times, so sorting by
 * name sorts them by time.
 */
public class ImageFileUtils {

    /** The .jpg files in dir (and its subfolders when recursive), in name order. */
    public static List<File> getPicList(File dir, boolean recursive) {
        List<File> result = new ArrayList<>();
        collect(dir, recursive, result);
        result.sort(Comparator.comparing(File::getName));
        return result;
    }

    private static void collect(File dir, boolean recursive, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (recursive) {
                    collect(file, true, out);
                }
            } else if (file.getName().toLowerCase().endsWith(".jpg")) {
                out.add(file);
            }
        }
    }

    /** The files directly in dir by name, ascending or descending. */
    public static List<File> listSortedFiles(File dir, boolean ascending) {
        List<File> files = FileUtils.listFiles(dir);
        if (!ascending) {
            Collections.reverse(files);
        }
        return files;
    }
}
