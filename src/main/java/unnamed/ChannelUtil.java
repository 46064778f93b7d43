/*
 * Finds the app's distribution channel name. getChannelOrDefault keeps the first non-empty value
 * from ChannelReaderUtil in a static field. It falls back to the caller's default, which it does
 * not cache. readChannelFromApk instead opens the installed APK as a zip and looks for an entry
 * named META-INF/ followed by the key.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
    public static final String DEFAULT_CHANNEL = "100";
    public static final String CHANNEL_KEY = "channel";
    public static String cachedChannel;

    public static String getChannel(Context context) {
        return getChannelOrDefault(context, DEFAULT_CHANNEL);
    }

    public static String getChannelOrDefault(Context context, String defaultChannel) {
        // An empty result is never cached, so each call asks the reader again until it returns a
        // non-empty value.
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        cachedChannel = ChannelReaderUtil.getChannel(context);
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        return defaultChannel;
    }

    public static String readChannelFromApk(Context context, String key) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = "META-INF/" + key;
        String name = "";
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String entryName = ((ZipEntry) entries.nextElement()).getName();
                // Only the first matching entry is used.
                if (entryName.startsWith(prefix)) {
                    name = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // After an I/O error the name is reset to empty, so the method returns
            // DEFAULT_CHANNEL.
            name = "";
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Channel is the part of the entry name after the first underscore
        String channel = "";
        if (!TextUtils.isEmpty(name)) {
            String[] split = name.split("_");
            if (split != null && split.length >= 2) {
                // For example, an entry META-INF/channel_abc_1 gives abc_1. A match with nothing
                // after an underscore yields an empty string rather than the default.
                channel = name.substring(split[0].length() + 1);
            }
        } else {
            // No matching entry gives DEFAULT_CHANNEL.
            channel = DEFAULT_CHANNEL;
        }
        return channel;
    }
}
