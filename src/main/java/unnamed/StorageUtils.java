package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Storage folders: the shared storage root and the app's own files folder with its slam data.
 */
public final class StorageUtils {
    /** Folder of the slam model data that is uploaded after a check. */
    public static String uploadData = getStorageDir() + File.separator + "slam" + File.separator + "upload";

    private StorageUtils() {
    }

    /** The shared storage root, without a trailing separator. */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The app's files folder on external storage, or its internal one when there is none. */
    public static File getFilesRoot(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static String getStorageDir() {
        return getFilesRoot(AppContext.application).getAbsolutePath();
    }

    public static String getStoragePath() {
        return getStorageDir();
    }

    public static String getRootDir() {
        return getStorageDir();
    }

    public static String getSaveDir() {
        return getStorageDir() + File.separator + "download";
    }

    public static String getModelDir() {
        return getStorageDir() + File.separator + "slam" + File.separator + "models";
    }
}
