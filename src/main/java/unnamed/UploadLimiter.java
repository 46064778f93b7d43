/*
 * Counts uploads per day in a persistent key-value store, keeping the day of year and that day's
 * count under two keys. recordUpload increments or restarts the count. getUploadCountToday reads
 * it back as zero once the day changes, and isOverLimit compares it to a cap.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.storage.KeyValueStorer;

import java.util.Calendar;

public class UploadLimiter {
    public static KeyValueStorer storer = null;

    public static String storeName = "location_icecream";

    public static String uploadDayKey = "upload_today";

    public static String uploadCountKey = "upload_times";

    public static long getUploadCountToday() {
        ensureStorer();
        int oldDate = storer.getInt(uploadDayKey, 0);
        int oldCount = storer.getInt(uploadCountKey, 0);
        int curDate = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (oldDate == curDate) {
            return oldCount;
        }
        return 0;
    }

    public static boolean isOverLimit(int maxCount) {
        // Strictly greater: with maxCount 5, a count of 5 is not over the limit and 6 is.
        return getUploadCountToday() > maxCount;
    }

    public static void recordUpload() {
        ensureStorer();
        int oldDate = storer.getInt(uploadDayKey, 0);
        int oldCount = storer.getInt(uploadCountKey, 0);
        int curDate = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int curCount = 1;
        // Example: a stored day 40 with count 3 becomes 4 when today is day 40, and restarts at 1
        // on day 41.
        if (oldDate == curDate) {
            curCount = oldCount + 1;
        }
        storer.putInt(uploadDayKey, curDate);
        storer.putInt(uploadCountKey, curCount);
        storer.save();
    }

    /**
     * Creates the store on first use; the read and write methods call this before touching storer.
     */
    public static void ensureStorer() {
        if (storer == null) {
            storer = AmapContext.getKeyValueStorerManager().create(storeName);
        }
    }
}
