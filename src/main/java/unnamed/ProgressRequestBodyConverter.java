/*
 * Turns a file into an image upload body that reports progress as it is written. convert builds a
 * RequestBody from the file and listener given to the constructor, not from the file passed to
 * convert. writeTo copies the file to the sink in 2048-byte chunks and reports the running total
 * after each chunk.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Converter;

public class ProgressRequestBodyConverter implements Converter<File, RequestBody> {

    public static final int BUFFER_SIZE = 2048; // 缓冲区大小

    public File file;

    public ProgressListener listener; // 回调

    public ProgressRequestBodyConverter(File file, ProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public RequestBody convert(File file) throws IOException {
        return new RequestBody() {

            @Override
            public ContentType contentType() {
                return ContentType.parse("image/*");
            }

            @Override
            public long contentLength() throws IOException {
                return getFile(ProgressRequestBodyConverter.this).length();
            }

            @Override
            public void writeTo(DataSink sink) throws IOException {
                // Progress goes to the listener after each write as (uploaded, total, done). A
                // 5000-byte file reports 2048, then 4096, then 5000 with done true; done is
                // compared against the length read before copying starts.
                long fileLength = contentLength(); // 文件总大小
                byte[] buffer = new byte[BUFFER_SIZE];
                long uploaded = 0; // 当前已上传多少字节
                try (InputStream in = new FileInputStream(getFile(ProgressRequestBodyConverter.this))) {
                    int read; // 已读取多少字节
                    while ((read = in.read(buffer)) != -1) {
                        uploaded += read;
                        sink.write(buffer, 0, read); // 把这次读取到的数据写进链接
                        // 回调当前上传的进度
                        getListener(ProgressRequestBodyConverter.this).onProgress(uploaded, fileLength, uploaded == fileLength);
                    }
                }
            }
        };
    }

    public static File getFile(ProgressRequestBodyConverter requestBodyConverter) {
        return requestBodyConverter.file;
    }

    public static ProgressListener getListener(ProgressRequestBodyConverter requestBodyConverter) {
        return requestBodyConverter.listener;
    }

}
