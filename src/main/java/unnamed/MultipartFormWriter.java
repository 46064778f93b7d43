/*
 * Serializes a list of form parts as a multipart/form-data body and reports file progress to an
 * optional listener. The constructor picks a random boundary and the matching content type, which
 * getLabel returns for the request header. writeTo writes each part in list order through
 * writeFilePart or writeFieldPart, both built on writeChunks, then writes the closing delimiter
 * and returns the number of bytes written.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.List;

public class MultipartFormWriter implements StreamWritable, ProgressReportable {
    public List<MultipartForm.FormPart> parts;
    public String charset;
    public byte[] boundary;
    public static byte[] boundaryPrefix = "--------7da3d81520810".getBytes();
    public static byte[] lineBreak = "\r\n".getBytes();
    public static byte[] dashes = "--".getBytes();
    public String contentType;
    public ProgressListener listener;

    public static class Progress {
        public long total, written;
    }

    public MultipartFormWriter(List<MultipartForm.FormPart> parts, String charset) {
        this.parts = parts;
        this.charset = charset != null ? charset : "UTF-8";
        initBoundary();
    }

    public final void initBoundary() {
        // Hexadecimal text of a random double below 65535; appended after boundaryPrefix, it forms
        // the boundary named in the content type.
        String boundaryString = Double.toHexString(65535*Math.random());
        boundary = boundaryString.getBytes();
        contentType = "multipart/form-data; boundary=" + new String(boundaryPrefix) + boundaryString;
    }

    @Override
    public long writeTo(OutputStream stream) throws IOException {
        Progress progress = new Progress();
        // The progress total is the sum of every part's getSize, counted before anything is
        // written, so the listener sees a fixed denominator.
        for (MultipartForm.FormPart part : parts) {
            progress.total += part.getSize();
        }

        long length = 0;
        for (MultipartForm.FormPart part : parts) {
            File file = part.file;
            // A part with a file is written as a file; otherwise it is written only when its
            // content is non-empty, and it is skipped when it has neither.
            if (file != null) {
                length += writeFilePart(stream, part.name, file, boundary, progress);
            }
            else if (!TextUtils.isEmpty(part.content)) {
                length += writeFieldPart(stream, part.name, part.content, boundary);
            }
        }
        // Closing delimiter: dashes, prefix, boundary and trailing dashes, then a line break.
        length += writeChunks(stream, dashes, boundaryPrefix, boundary, dashes);
        stream.flush();
        return length;
    }

    @Override
    public String getLabel() {
        return contentType;
    }

    /**
     * Copies the input to the output, reporting progress to the listener,
     * then closes the input and writes a line break.
     */
    public final long writeStream(OutputStream outputStream, InputStream inputStream, Progress progress) throws IOException {
        long totalBytesReceived = 0;
        byte[] data = new byte[1024];
        int bytesRead;
        try {
            // Each reported value adds this stream's bytes to progress.written, which holds what
            // earlier files wrote, so progress stays cumulative across parts.
            while((bytesRead = inputStream.read(data)) >= 0) {
                outputStream.write(data, 0, bytesRead);
                totalBytesReceived += bytesRead;

                if (listener != null) {
                    listener.onProgress(progress.total, progress.written + totalBytesReceived);
                }
            }
            // Reached only if reading finishes without an exception; the finally block closes the
            // input either way.
            progress.written += totalBytesReceived;
        } finally {
            inputStream.close();
        }
        outputStream.write(lineBreak);

        return totalBytesReceived + lineBreak.length;
    }

    public final long writeFilePart(OutputStream stream, String key, File file, byte[] boundary, Progress progress) throws IOException {
        long result = 0;
        result += writeChunks(stream, dashes, boundaryPrefix, boundary);
        String fileName = file.getName();
        String contentType = URLConnection.guessContentTypeFromName(fileName);
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        // Rewrites a guessed subtype ending in /jpg to /jpeg.
        contentType = contentType.replaceFirst("\\/jpg$", "/jpeg");

        // write to the stream
        result += writeChunks(
                stream,
                ("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\"").getBytes()
        );
        // The extra line break after Content-Type ends the header block with an empty line before
        // the file bytes; writeStream closes the FileInputStream.
        result += writeChunks(stream, ("Content-Type: " + contentType).getBytes(), lineBreak);
        result += writeStream(stream, new FileInputStream(file), progress);

        return result;
    }

    public final long writeFieldPart(OutputStream stream, String key, String value, byte[] boundary) throws IOException {
        long result = 0;
        result += writeChunks(stream, dashes, boundaryPrefix, boundary);
        // The trailing line break leaves an empty line between this header and the value, which is
        // encoded with charset.
        result += writeChunks(stream, ("Content-Disposition: form-data; name=\"" + key + "\"").getBytes(), lineBreak);
        result += writeChunks(stream, String.valueOf(value).getBytes(charset));
        return result;
    }

    public final long writeChunks(OutputStream stream, byte[]... chunks) throws IOException {
        long result = 0;
        // Chunks are written back to back with one line break after the last, and the returned
        // count includes that break.
        for (byte[] chunk : chunks) {
            stream.write(chunk);
            result += chunk.length;
        }
        stream.write(lineBreak);
        result += lineBreak.length;
        return result;
    }

    @Override
    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }
}
