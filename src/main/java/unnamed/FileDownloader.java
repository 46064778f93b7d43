/*
 * Downloads a url into a local directory, either synchronously through downloadFile or on a
 * background thread through downloadAsync. Results are Pairs of a file and a string that holds a
 * path, the url or an error code. downloadAsync merges concurrent requests for the same url:
 * pendingCallbacks holds one callback list per url while a download runs. Registration and removal
 * both lock on the class, so each list is notified once and a later request starts a new download.
 * isDownloaded calls downloadFile directly and blocks while it downloads.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.APICallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FileDownloader {

    /**
     * Keyed only by url, so callers that ask for the same url with different paths or names share
     * the first caller's result; an entry exists only while its download runs.
     */
    public static Map<String, CopyOnWriteArrayList<APICallback<Pair<File, String>>>> pendingCallbacks = new ConcurrentHashMap<String, CopyOnWriteArrayList<APICallback<Pair<File, String>>>>();

    public static Map getPendingCallbacks() {
        return pendingCallbacks;
    }

    /**
     * Downloads the url into localPath, retrying on failure; the second element holds the url, the path
     * or an error code.
     */
    public static Pair<File, String> downloadFile(final String downloadUrl, final String localPath, final String fileName, final String md5, final int maxRetryCounts) {
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(localPath)) {
            return null;
        }
        // count starts at -1, so up to maxRetryCounts + 1 attempts run: with 2, failures move
        // count to 0, 1 and 2, and the third failure returns RETRY-OVER; with 0 a single attempt
        // is made.
        int count = -1;
        // Without a file name, the md5 hex of the url bytes names the file, so the same url always
        // maps to the same cache file.
        String tempFileName = TextUtils.isEmpty(fileName) ? HashUtil.md5Hex(downloadUrl.getBytes()) : fileName;
        File cacheFile = new File(localPath + File.separator + tempFileName);
        // An existing file is returned as is, with no md5 comparison and no download.
        if (cacheFile.exists()) {
            String result = cacheFile.getAbsolutePath();
            return new Pair<File, String>(cacheFile, result);
        }

        BufferedInputStream bis = null;
        OutputStream out = null;

        while (count < maxRetryCounts) {
            try {
                File file = new File(localPath);
                if (!file.exists()) {
                    FileUtils2.ensureDirectory(file);
                }
                // 构造URL
                URL url = new URL(downloadUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(5 * 1000);
                conn.setReadTimeout(10 * 1000);
                conn.setRequestProperty("Charset", "UTF-8");
                conn.connect();

                file = new File(localPath + File.separator + tempFileName);

                url.openConnection();
                bis = new BufferedInputStream(conn.getInputStream());

                out = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = bis.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // An md5 mismatch deletes the file and returns at once without retrying; the
                // success paths return the url, not the path, as the second element.
                if (!TextUtils.isEmpty(md5)) {
                    String fileMd5 = HashUtil.getFileMd5(file.getAbsolutePath());
                    if (md5.equals(fileMd5)) {
                        return new Pair<File, String>(file, downloadUrl);
                    } else {
                        FileUtils2.deleteFile(file);
                        return new Pair<File, String>(null, "MD5-ERROR");
                    }
                } else {
                    return new Pair<File, String>(file, downloadUrl);
                }
            } catch (Throwable e) {
                RecordService.getInstance().recordException(e);
                // cacheFile names the same path as file, so deleting it removes a partial download
                // that the next call would otherwise treat as cached.
                FileUtils2.deleteFile(cacheFile);
                ++count;
                if (count >= maxRetryCounts) {
                    return new Pair<File, String>(null, "RETRY-OVER");
                }
            } finally {
                try {
                    if (bis != null) {
                        bis.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (Throwable e) {
                    RecordService.getInstance().recordException(e);
                }
            }
        }

        // Reached only when maxRetryCounts is negative, because the loop otherwise always ends in
        // a return; the path is then returned without any attempt.
        String result = cacheFile.getAbsolutePath();
        return new Pair<File, String>(cacheFile, result);
    }

    public static void downloadAsync(final String downloadUrl, final String localPath, final String fileName, final String md5, final int maxRetryCounts, final APICallback<Pair<File, String>> callback) {

        // Empty input is reported only to this caller and never creates a pending entry.
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(localPath)) {
            if (callback != null) {
                callback.onError("NULL-PARAMS", null, null);
            }
            return;
        }
        // Requests for a url already being downloaded only register their callback
        synchronized (FileDownloader.class) {
            if (pendingCallbacks.get(downloadUrl) != null) {
                if (callback != null) {
                    pendingCallbacks.get(downloadUrl).add(callback);
                }
                return;
            } else {
                CopyOnWriteArrayList<APICallback<Pair<File, String>>> mCallbacks = new CopyOnWriteArrayList<APICallback<Pair<File, String>>>();
                if (callback != null) {
                    mCallbacks.add(callback);
                }
                pendingCallbacks.put(downloadUrl, mCallbacks);
            }
        }
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String msg = "UNKNOWN";
                Pair<File, String> resultPair = null;
                // An empty fileName always forces downloadFile, which then names the file from the
                // url; otherwise an existing file goes straight to the callbacks.
                File cacheFile = new File(localPath + File.separator + fileName);
                if (!cacheFile.exists() || TextUtils.isEmpty(fileName)) {
                    resultPair = downloadFile(downloadUrl, localPath, fileName, md5, maxRetryCounts);
                    // On failure downloadFile returns a null file with an error code, and that
                    // code becomes msg for onError.
                    if (resultPair != null) {
                        cacheFile = resultPair.first;
                        msg = resultPair.second;
                    } else {
                        cacheFile = null;
                    }
                } else {
                    resultPair = new Pair<File, String>(cacheFile, cacheFile.getAbsolutePath());
                }
                synchronized (FileDownloader.class) {
                    // Removal happens under the same lock as registration, so no callback can join
                    // a list after it has been taken; the callbacks then run on this background
                    // thread while the class lock is held.
                    CopyOnWriteArrayList<APICallback<Pair<File, String>>> callbacks = (CopyOnWriteArrayList<APICallback<Pair<File, String>>>) getPendingCallbacks().remove(downloadUrl);
                    if (cacheFile != null) {
                        for (APICallback cb : callbacks) {
                            cb.onSuccess(resultPair);
                        }
                    } else {
                        for (APICallback cb : callbacks) {
                            cb.onError(msg, msg, null);
                        }
                    }
                }
            }
        });
    }

    public static boolean isDownloaded(String downloadUrl, String localPath, String fileName, String md5, int maxRetryCounts) {
        Pair<File, String> result = downloadFile(downloadUrl, localPath, fileName, md5, maxRetryCounts);
        return (result != null && result.first != null);
    }

}
