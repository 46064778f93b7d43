/*
 * Downloads one image url into the edit-task image folder, as a Callable run by the executor. call
 * derives the file name by removing a fixed url prefix and replacing slashes with underscores. It
 * downloads through up to five redirects into a .tmp file that is then renamed to the final name.
 * It then posts to the main handler to notify every listener with the result and run
 * completedBlock. The naming matches the file manager's key-to-file rule, which the downloader
 * uses to skip urls already on disk.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.Download;

import android.net.Uri;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * 下载 图片task
 *
 */

public class GTEditTaskExclusiveDownloaderOperation implements Callable {

    public interface CompletedBlock {
        void completedBlock();
    }

    /**
     * Set by the downloader to drop this operation from its map, and run after all listeners.
     */
    public CompletedBlock completedBlock;

    private final int connectTimeout = 5000;

    private final int readTimeout = 20000;

    private final int bufferSize = 32 * 1024; // 32 Kb

    private ArrayList<GTEditTaskExclusiveDownloader.CompletedListener> completedListeners;

    /**
     * Characters Uri.encode leaves unescaped, so url structure and existing percent escapes stay
     * intact while spaces and non-ASCII characters are percent-encoded.
     */
    private final String allowedUrlChars = "@#&=*+-_.,:!?()/~'%";

    private final String url;
    private final int maxRedirects = 5;

    public GTEditTaskExclusiveDownloaderOperation(String url) {
        completedListeners = new ArrayList<>();
        this.url = url;
    }

    public void addCompletedListener(GTEditTaskExclusiveDownloader.CompletedListener listener) {

        if (listener == null) {
            return;
        }

        completedListeners.add(listener);
    }


    @Override
    public Object call() throws Exception {


        // A null url ends the task without notifying listeners or running completedBlock.
        if (url == null) {
            return null;
        }

        // For example, the prefix followed by a/b.jpg gives key a_b.jpg, saved as the image root
        // path plus a_b.jpg.
        String key = url.replace(sPHOTO_URL_PREIFX_NEW, "").replace('/', '_');
        String path = GlobalValue.getInstance().getEditTaskRootPathImage() + key;

        final File savePath = new File(path);


        // Runs on a pool thread, so the blocking network and disk work stays off the main thread.
        final Boolean flag = downloadImage(url, savePath);

        // Listeners and completedBlock run on the main thread through the application handler,
        // after the file is in place when the download succeeded.
        CPApplication.mHandler.post(new Runnable() {
            @Override
            public void run() {


                for (GTEditTaskExclusiveDownloader.CompletedListener listener : completedListeners) {

                    if (listener != null) {

                        listener.completed(flag);
                    }
                }

                if (completedBlock != null) {
                    completedBlock.completedBlock();
                }


            }
        });


        return null;
    }

    /**
     * Downloads the image into a temporary file and renames it to the target file.
     *
     * @param url image url
     * @param saveFile file to be saved on the disk
     * @return true = ok, image has been written to disk
     */
    @SuppressWarnings("resource")
    public boolean downloadImage(String url, File saveFile) {
        boolean result;

        if ((saveFile == null) || (url == null)) {
            return false;
        }

        BufferedInputStream is = null;
        HttpURLConnection connection = null;
        File tempFile = null;
        FileOutputStream os = null;

        try {
            connection = openConnection(url);

            int redirectCount = 0;

            // getResponseCode sends the request. Each 3xx response is followed by opening its
            // Location header, at most maxRedirects (5) times.
            while (connection.getResponseCode() / 100 == 3 && redirectCount < maxRedirects) {
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                connection = openConnection(location);
                redirectCount++;
            }

            File saveFileDir = saveFile.getParentFile();
            // Creates the image folder if it is missing; mkdirs returns false, without throwing,
            // when the folder already exists.
            saveFileDir.mkdirs();

            // Writing to a .tmp sibling keeps a partial download from appearing under the final
            // name that diskImageExistWithKey checks.
            tempFile = new File(saveFileDir, saveFile.getName() + ".tmp");
            is = new BufferedInputStream(connection.getInputStream(), bufferSize);
            byte[] bytes = new byte[bufferSize];
            os = new FileOutputStream(tempFile);
            int count;
            while ((count = is.read(bytes)) != -1) {
                os.write(bytes, 0, count);
            }
            // The stream is closed before renaming so that all bytes are written out; the second
            // close in finally does nothing further.
            IoUtils.closeSilently(os);
            // The result is whether the rename succeeded; the delete then only removes the temp
            // file if a failed rename left it behind.
            result = tempFile.renameTo(saveFile);
            tempFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
            if (tempFile != null) {
                tempFile.delete();
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            IoUtils.closeSilently(os);
        }

        return result;
    }


    private static final String sPHOTO_URL_PREIFX_NEW = "http://photos.example/";

    private HttpURLConnection openConnection(String url) throws IOException {
        // Encoding applies to every opened url, including redirect targets.
        String encodedUrl = Uri.encode(url, allowedUrlChars);
        HttpURLConnection conn = (HttpURLConnection) new URL(encodedUrl).openConnection();
        // Timeouts are in milliseconds: 5 s to connect and 20 s between reads.
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        return conn;
    }
}
