/*
 * Moves entries between an on-disk cache and an upload step tied to a TrackRecord. writeToCache
 * stores one encrypted value under a key unless a file for that key already exists. fetchAndCache
 * later gathers cached entries up to the upload policy's size limit and passes them with
 * record.url to an external call. It then parses the returned bytes as JSON, and when the JSON has
 * code 1 it removes the sent entries, or the whole cache. Each method reopens the cache from the
 * directory named by record.title, using record.createdTime.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

public final class MapCacheUtil {

    /**
     * Returns the payload length after a code-1 response and -1 otherwise: when the policy
     * refuses, when nothing was read, when the code differs, or on any exception, which is
     * reported rather than thrown.
     */
    public static int fetchAndCache(TrackRecord record) {
        DiskCache cache = null;
        try {
            if (!record.uploadPolicy.isAllowed()) {
                return -1;
            }
            // Set before any cache work, so it stays set even when a later step fails and -1 is
            // returned.
            record.uploadPolicy.setStarted(true);

            DiskCache cacheFile = DiskCache.open(new File(record.title), record.createdTime);
            cache = cacheFile;
            ArrayList<String> keys = new ArrayList<>();
            byte[] bytes = readCachedEntries(cacheFile, record, keys);

            // A null result means the entries added up to zero bytes, and an empty array means the
            // directory was missing or reading failed; both fall through to -1 and the finally
            // block closes the cache.
            if (bytes != null && bytes.length != 0) {
                com.amap.api.col.s.z config = new com.amap.api.col.s.z(bytes, record.url);
                com.amap.api.col.s.b0.b();
                byte[] decrypted = com.amap.api.col.s.b0.d(config).a;
                JSONObject json = new JSONObject(new String(decrypted));
                if (json.has("code") && json.getInt("code") == 1) {
                    if (record.uploadPolicy != null) {
                        record.uploadPolicy.addSize(bytes.length);
                    }

                    // A finite limit removes only the entries just sent. An unlimited one deletes
                    // the whole cache instead.
                    if (record.uploadPolicy.getLimit() < Integer.MAX_VALUE) {
                        closeAndRemoveEntries(cacheFile, keys);
                    } else {
                        try {
                            cacheFile.delete();
                        } catch (Throwable t) {
                            ErrorReporter.report(t, "ofm", "dlo");
                        }
                    }
                    // The cache was already closed or deleted above
                    cache = null;
                    return bytes.length;
                }
            }
            return -1;
        } catch (Throwable t) {
            ErrorReporter.report(t, "leg", "uts");
            return -1;
        } finally {
            // Reached on early returns and exceptions while the cache is still open; the success
            // paths clear cache, so it is not closed again here.
            if (cache != null) {
                try {
                    cache.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes each key, then closes the cache; a failure on any removal skips the remaining keys
     * and the close, and is reported instead of thrown. A null cache is ignored.
     */
    public static void closeAndRemoveEntries(DiskCache cache, List<String> keys) {
        if (cache != null) {
            try {
                for (String key : keys) {
                    cache.remove(key);
                }
                cache.close();
            } catch (Throwable t) {
                ErrorReporter.report(t, "ofm", "dlo");
            }
        }
    }

    public static void writeToCache(String key, byte[] value, TrackRecord record) throws IOException, CertificateException, NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        OutputStream output = null;
        DiskCache cache = null;
        try {
            // An existing '<key>.0' file counts as already stored, so nothing is opened or
            // written.
            if (isCached(record.title, key)) return;

            File dir = new File(record.title);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            cache = DiskCache.open(dir, record.createdTime);
            cache.setMaxSize(record.count);

            // Exceptions from opening, encrypting, writing or committing propagate to the caller
            // after the finally block closes whatever was opened.
            byte[] encrypted = record.encryptor.encrypt(value);

            DiskCache.Editor entry = cache.edit(key);
            output = entry.newOutputStream();
            output.write(encrypted);
            entry.commit();

            cache.flush();
        } finally {
            // The stream and the cache close in separate try blocks, so a failure closing one
            // still closes the other.
            try {
                if (output != null) {
                    output.close();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

            try {
                if (cache != null) {
                    cache.close();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Exceptions are reported and treated as not cached.
     */
    public static boolean isCached(String cachePath, String key) {
        try {
            return new File(cachePath, key + ".0").exists();
        } catch (Throwable t) {
            ErrorReporter.report(t, "leg", "fet");
            return false;
        }
    }

    public static byte[] readCachedEntries(DiskCache cache, TrackRecord record, List<String> keys) {
        try {
            File cacheDir = cache.getDirectory();
            if (cacheDir != null && cacheDir.exists()) {
                int totalSize = 0;
                // Each file whose name contains '.0' counts as an entry, and its key is the name
                // before the first dot, so 'abc.0' gives 'abc'.
                for (String filename : cacheDir.list()) {
                    if (filename.contains(".0")) {
                        String key = filename.split("\\.")[0];
                        byte[] data = CacheEntryReader.read(cache, key);
                        totalSize += data.length;
                        // The size is added before the check, so the entry that crosses the limit
                        // is neither kept nor appended. With limit 100 and entries of 40, 50 and
                        // 30 bytes, totals 40 and 90 are kept and 120 stops the loop with two
                        // keys.
                        if (totalSize > record.uploadPolicy.getLimit()) {
                            break;
                        }
                        keys.add(key);
                        record.payloadBuilder.append(data);
                    }
                }
                // Null when no bytes were counted; otherwise the bytes gathered in
                // record.payloadBuilder.
                if (totalSize <= 0) return null;
                return record.payloadBuilder.build();
            }
        } catch (Throwable t) {
            ErrorReporter.report(t, "leg", "gCo");
        }
        return new byte[0];
    }
}
