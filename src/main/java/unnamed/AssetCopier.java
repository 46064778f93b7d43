package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.application.CPConst;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.List;

/**
 * Copies the app's assets out to files, exports the databases for debugging, checks and deletes
 * local files, and computes file digests.
 */
public class AssetCopier {
    public static final String TAG = "AssetCopier";
    /** The assets folder whose files a SLAM recording needs beside its data. */
    public static final String SLAM_ASSET_DIR = "slam";

    private static final AssetCopier INSTANCE = new AssetCopier();

    public static AssetCopier getInstance() {
        return INSTANCE;
    }

    /** Copies the SLAM assets into the recording folder at path. */
    public static void copyAssets(String path) {
        copyAssetDir(CPConst.getApplication(), SLAM_ASSET_DIR, new File(path));
    }

    public static void copyTo(String path) {
        copyAssets(path);
    }

    /** Copies every file under the assets folder assetDir into dir, keeping the folder layout. */
    public static void copyAssetDir(Context context, String assetDir, File dir) {
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(assetDir);
            if (names == null || names.length == 0) {
                copyAsset(context, assetDir, dir);
                return;
            }
            for (String name : names) {
                copyAssetDir(context, assetDir + "/" + name, new File(dir, name));
            }
        } catch (IOException e) {
            AppLogger.logError(TAG, "copy " + assetDir, e);
        }
    }

    /** Copies one asset file to target; false when it can't be read or written. */
    public static boolean copyAsset(Context context, String assetName, File target) {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            AppLogger.logError(TAG, "copy " + assetName, e);
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    public boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Whether the file is there and not empty. */
    public boolean isValidFile(String path) {
        File file = path == null ? null : new File(path);
        return file != null && file.isFile() && file.length() > 0;
    }

    public void deleteFiles(String path) {
        deletePath(path);
    }

    public void deleteFiles(List<String> paths) {
        for (String path : paths) {
            deletePath(path);
        }
    }

    public void deletePhoto(String path) {
        deletePath(path);
    }

    public static void deletePath(String path) {
        if (path != null) {
            FileUtils.delete(new File(path));
        }
    }

    public static void deleteDirectory(String path) {
        deletePath(path);
    }

    public static void deleteFile(File file) {
        FileUtils.delete(file);
    }

    public static void deleteFile(String path) {
        deletePath(path);
    }

    /** Copies the app's databases to its external files folder, under "databases", to look at. */
    public void exportDatabase(Context context) {
        File source = context.getDatabasePath("x").getParentFile();
        File target = new File(context.getExternalFilesDir(null), "databases");
        target.mkdirs();
        for (File db : FileUtils.listFiles(source)) {
            try (InputStream in = new FileInputStream(db);
                 OutputStream out = new FileOutputStream(new File(target, db.getName()))) {
                copy(in, out);
            } catch (IOException e) {
                AppLogger.logError(TAG, "export " + db, e);
            }
        }
    }

    /** The file's MD5 digest as 32 lower-case hex digits, or null when it can't be read. */
    @Nullable
    public static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md5.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md5.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
