/*
 * Collects log items in a Vector and keeps the total byte size of their contents. The no-arg
 * constructor caps the count at 10 and the byte constructor at DEFAULT_MAX_COUNT. add enforces
 * neither cap, so wouldOverflow is the check to make before adding. clear empties both the list
 * and the byte total.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Vector;

public final class LogBuffer {
    public  int totalBytes = 0;
    public  int maxCount;
    public  static int DEFAULT_MAX_COUNT = 100;
    public  static int MAX_BYTES= 10000;

    public Vector<LogItem> items = new Vector<LogItem>();

    public LogBuffer() {
        maxCount = 10;
    }

    public final Vector<LogItem> getItems() {
        return items;
    }

    public final synchronized void add(LogItem item) {
        if ((item != null) && (!TextUtils.isEmpty(item.getContent()))) {
            items.add(item);
            this.totalBytes += item.getContent().getBytes().length;
        }
    }

    /**
     * Null content never overflows. Example: with totalBytes 9990 and a 20-byte content, 10010
     * exceeds MAX_BYTES (10000), so the result is true.
     */
    public final boolean wouldOverflow(String logContent) {
        synchronized (this) {
            if (logContent != null) {
                if (items.size() >= maxCount)
                    return true;
                if (totalBytes + logContent.getBytes().length > MAX_BYTES) {
                    return true;
                }
            }
            return false;
        }
    }

    public final synchronized void clear() {
        items.clear();
        this.totalBytes = 0;
    }

    public LogBuffer(byte flag) {
        maxCount = DEFAULT_MAX_COUNT;
    }
}
