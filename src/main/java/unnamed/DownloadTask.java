/*
 * Downloads one URL into a local file with resume support, reporting start, progress and outcome
 * to an optional callback. download runs downloadOnce and maps the DOWNLOAD_STATE_TYPE it returns
 * to a callback method. downloadOnce checks the local file size against the server size from
 * fetchContentLength, requests the rest with an HTTP Range header, and appends it through a
 * RandomAccessFile. The volatile cancelled flag is polled between steps, so cancel() from another
 * thread stops work at the next check.
 */
package unnamed;

import android.content.Context;

import com.alsavio.basic.download.DOWNLOAD_STATE_TYPE;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 负责完成文件的下载
 * <p>
 * 支持断点续传,超时处理
 */
public class DownloadTask {

    public static final int THREAD_COUNT = 1;  //现在只支持一个下载线程
    public static final int BUFFER_SIZE = 8192;
    /**
     * Twenty seconds, used as both the connect and the read timeout.
     */
    public static final int TIMEOUT_MS = 1000 * 20;

    public String url;   //下载地址
    public File file;    //文件下载路径
    /**
     * Volatile so a cancel() from another thread is seen by the download loop without locking.
     */
    public volatile boolean cancelled = false;
    /**
     * When true, a response with a non-positive length or a null stream is treated as a network
     * error.
     */
    public boolean checkLength = true;  //是否判断 contentLenght 为0 或成返回inputStream为空

    public DownloadTask(Context context, String url, File file) {
        this.url = url;
        this.file = file;
    }
    public void cancel() {
        cancelled = true;
    }
    public void download(DownloadCallback2 callback) {
        if (callback != null) {
            callback.onStart();
        }
        // count starts at 1 and is decremented before the attempt, so downloadOnce runs once; the
        // break also stops on finish or cancellation.
        int count = 1;
        DOWNLOAD_STATE_TYPE resultType = DOWNLOAD_STATE_TYPE.state_9_finish;
        while (count > 0) {
            --count;
            resultType = downloadOnce(callback);
            if (resultType == DOWNLOAD_STATE_TYPE.state_9_finish || cancelled) {
                break;
            }
        }

        // Cancellation wins over whatever the attempt returned, so a late cancel() still reports
        // onCancel.
        if (cancelled) {
            resultType = DOWNLOAD_STATE_TYPE.state_11_cancel;
        }

        if (callback != null) {
            switch (resultType) {
                case state_11_cancel:
                    callback.onCancel();
                    break;
                case state_9_finish:
                    callback.onFinish();
                    break;
                case state_5_net_error:
                case state_6_file_io_error:
                case state_7_space_not_enoughspace:
                    callback.onStateChanged(resultType);
                    break;
                // Other states produce no callback.
                default:
            }
        }

    }

    public int fetchContentLength(int start) {
        HttpURLConnection connection = null;
        int contentLength = 0;
        try {
            URL realURL = new URL(url);
            connection = (HttpURLConnection) realURL.openConnection();
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Range", String.format("bytes=%s-", start));
            // 301代表服务器文件重定向，如果服务器返回的响应码为301 或者302，则再次去http开头的location获取url访问，否则会
            // 抛出文件长度获取异常
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM
                    || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                String location = connection.getHeaderField("location");
                if (location.startsWith("http://")) {
                    connection.disconnect();
                    connection = (HttpURLConnection) new URL(location).openConnection();
                    connection.setRequestMethod("GET");
                }
            }
            // Is -1 when the server sends no length header.
            contentLength = connection.getContentLength();
        } catch (IOException einner) {
            einner.printStackTrace();
        } finally {
            if (connection != null)
                connection.disconnect();
        }
        return contentLength;
    }
    //get方法

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }
    public final DOWNLOAD_STATE_TYPE downloadOnce(DownloadCallback2 callback) {
        RandomAccessFile randomAccessFile = null;
        InputStream is = null;
        HttpURLConnection connection = null;
        long contentLength = 0;
        DOWNLOAD_STATE_TYPE downloadState = DOWNLOAD_STATE_TYPE.state_9_finish;
        try {
            if (cancelled) {
                downloadState = DOWNLOAD_STATE_TYPE.state_11_cancel;
                return downloadState;
            }
            // Creates missing parent directories and an empty file, so file.length() below is 0
            // for a fresh download.
            if (!file.exists()) {
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();
                file.createNewFile();
            }

            contentLength = file.length();
            if (contentLength > 0) {  //文件大小大于0，表明是续传
                // Example: with 4000 bytes on disk, a remote size of 10000 resumes at 4000 and a
                // remote size of 4000 reports done; a remote size of 0 or -1 from a failed lookup
                // is smaller, so the download restarts from 0.
                long remoteSize = fetchContentLength(0);  //获取文件总大小


                if (contentLength > remoteSize) { //本地文件大于服务器文件大小
                    contentLength = 0;       //从头开始下载，
                } else if (remoteSize == contentLength) {
                    if (callback != null) {
                        callback.onProgress(contentLength, remoteSize);
                    }
                    //文件已下载完毕
                    return downloadState;
                }
            }
            int remoteLength;
            // 建立连接阶段的异常按网络错误处理
            try {
                if (cancelled) {
                    downloadState = DOWNLOAD_STATE_TYPE.state_11_cancel;
                    return downloadState;
                }
                URL realURL = new URL(url);
                connection = (HttpURLConnection) realURL.openConnection();
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setConnectTimeout(TIMEOUT_MS);
                // Asks only for the bytes after what is already on disk, e.g. bytes=4000- for a
                // 4000-byte partial file.
                connection
                        .setRequestProperty("Range", String.format("bytes=%s-", contentLength));
                if (cancelled) {
                    downloadState = DOWNLOAD_STATE_TYPE.state_11_cancel;
                    return downloadState;
                }
                int responseCode = connection.getResponseCode();

                // 301代表服务器文件重定向，如果服务器返回的响应码为301 或者302，则再次去http开头的location获取url访问，否则会
                // 抛出文件长度获取异常
                if (responseCode == HttpURLConnection.HTTP_MOVED_PERM
                        || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                    String location = connection.getHeaderField("location");
                    if (location.startsWith("http://")) {
                        connection.disconnect();
                        if (cancelled) {
                            downloadState = DOWNLOAD_STATE_TYPE.state_11_cancel;
                            return downloadState;
                        }
                        connection = (HttpURLConnection) new URL(location).openConnection();
                        connection.setRequestMethod("GET");
                        connection.setRequestProperty("Range", String.format("bytes=%s-", contentLength));
                    }
                }
                // A resume needs 206 Partial Content; any other status means the body is the whole
                // file, so writing restarts at offset 0.
                if (contentLength > 0
                        && connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                    contentLength = 0;
                }
                remoteLength = connection.getContentLength();
                is = connection.getInputStream();
                if ((remoteLength <= 0 || is == null) && checkLength) {
                    throw new IOException("netWork exception:the contentLenght is 0 or the inputStream is null");
                }
            } catch (IOException e) {
                e.printStackTrace();
                downloadState = DOWNLOAD_STATE_TYPE.state_5_net_error;
                return downloadState;
            }

            // remoteLength counts only the bytes in this response, so adding the starting offset
            // gives the full size, e.g. 4000 already on disk plus 6000 sent makes 10000.
            long totalLength = remoteLength + contentLength;
            if (cancelled) {
                downloadState = DOWNLOAD_STATE_TYPE.state_11_cancel;
                return downloadState;
            }
            //开始下载
            byte[] bytes = new byte[BUFFER_SIZE];
            int len = -1;
            randomAccessFile = new RandomAccessFile(file, "rw");
            // Truncates anything past the start offset, which empties the file when restarting at
            // 0, then places the write pointer there.
            randomAccessFile.setLength(contentLength);
            randomAccessFile.seek(contentLength);
            // Cancellation is polled before each read, after it and after each write; a read
            // failure ends the loop as a network error, and end of stream keeps the finish state.
            while (true) {
                if (cancelled) {
                    downloadState = DOWNLOAD_STATE_TYPE.state_11_cancel;
                    break;
                }
                try {
                    len = is.read(bytes);
                } catch (IOException e) {
                    e.printStackTrace();
                    downloadState = DOWNLOAD_STATE_TYPE.state_5_net_error;
                    break;
                }
                if (len == -1) {
                    break;
                }
                if (cancelled) {
                    downloadState = DOWNLOAD_STATE_TYPE.state_11_cancel;
                    break;
                }
                randomAccessFile.write(bytes, 0, len);
                // contentLength now tracks the bytes on disk, which the progress callback reports.
                contentLength += len;
                if (cancelled) {
                    downloadState = DOWNLOAD_STATE_TYPE.state_11_cancel;
                    break;
                }
                if (callback != null) {
                    callback.onProgress(contentLength, totalLength);
                }
            }
            return downloadState;
        } catch (IOException e) {
            e.printStackTrace();
            if (e.getMessage().contains("ENOSPC")) {
                downloadState = DOWNLOAD_STATE_TYPE.state_7_space_not_enoughspace;
            } else {
                downloadState = DOWNLOAD_STATE_TYPE.state_6_file_io_error;
            }
        } finally {
            // Runs on every return path, closing the connection, the stream and the file.
            if (connection != null) connection.disconnect();
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Only reached after the catch above, since every path through the try returns directly.
        return downloadState;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCheckLength(boolean checkLength) {
        this.checkLength = checkLength;
    }
}
