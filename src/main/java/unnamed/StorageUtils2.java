/*
 * Reports whether external storage is mounted, present and has more than 100 KB free.
 * isStorageAvailable combines the three checks. A failure to read the storage state counts as
 * unmounted or removed, and getAvailableSize returns 0 whenever it cannot measure the free space.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.io.File;

public class StorageUtils2 {
    public static boolean isRemoved() {
        try {
            return Environment.getExternalStorageState().equals("removed");
        } catch (Exception e) {
            AppLog2.logException(e);
            // A failure to read the state is treated as removed.
            return true;
        }
    }

    public static boolean isNotMounted() {
        try {
            return !Environment.getExternalStorageState().equals("mounted");
        } catch (Exception e) {
            Log.e("XMPush-", "check SDCard is busy: " + e);
            return true;
        }
    }

    public static boolean isLowSpace() {
        // 100 << 10 is 102,400 bytes, and the limit is inclusive, so exactly 102,400 free bytes
        // already counts as low.
        return getAvailableSize() <= 100 << 10;
    }

    public static long getAvailableSize() {
        long availableBlocks;
        long blockSize;
        if (isNotMounted()) {
            return 0L;
        }
        File externalStorageDirectory = PrivacyProxyCall.getExternalStorageDirectory();
        if (externalStorageDirectory == null || TextUtils.isEmpty(externalStorageDirectory.getPath())) {
            return 0L;
        }
        try {
            StatFs statFs = new StatFs(externalStorageDirectory.getPath());
            // Four blocks are held back from the count: 1,000 free blocks of 4,096 bytes give 996
            // × 4,096 = 4,079,616 bytes. Fewer than four free blocks give a negative size, which
            // isLowSpace treats as low.
            availableBlocks = statFs.getAvailableBlocks() - 4;
            blockSize = statFs.getBlockSize();
        } catch (Throwable e) {
            return 0L;
        }
        return availableBlocks * blockSize;
    }

    public static boolean isStorageAvailable() {
        // isNotMounted is checked first and again inside isLowSpace; if any one check fails, the
        // result is false.
        return (isNotMounted() || isLowSpace() || isRemoved()) ? false : true;
    }
}
