/*
 * Reads a whole file into a byte array or writes an array out to a file, closing each stream even
 * when an I/O error is thrown.
 */
package com.cyrivik.procamrealib.metadataextractor.tools;

import com.drew.lang.annotations.NotNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    @NotNull
    public static byte[] readBytes(@NotNull File file) throws IOException {
        int currentSize = 0;
        // The buffer is sized once, from the length reported before the stream is opened.
        int totalSize = (int) file.length();
        int readBytes = 0;
        byte[] bytes = new byte[totalSize];

        FileInputStream inputStream = null;

        try {
            inputStream = new FileInputStream(file);

            // read may return fewer bytes than asked, so the loop keeps filling from the offset
            // reached; if the stream ends early, the rest of the array stays zero.
            while (readBytes != totalSize && (currentSize = inputStream.read(bytes, readBytes, totalSize - readBytes)) != -1) {
                readBytes += currentSize;
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }

        return bytes;
    }

    public static void saveBytes(@NotNull File file, @NotNull byte[] bytes) throws IOException {
        FileOutputStream outputStream = null;

        try {
            // Opening the stream truncates any existing file, so the array replaces its old
            // contents.
            outputStream = new FileOutputStream(file);
            outputStream.write(bytes);
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }


    @NotNull
    public static byte[] readBytes(@NotNull String path) throws IOException {
        return readBytes(new File(path));
    }

}
