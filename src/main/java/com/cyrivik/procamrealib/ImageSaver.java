/*
 * Writes a byte array to a file path as a Runnable, so the write can be handed to another thread.
 * Any I/O error is printed and never rethrown, so the caller gets no signal that the write failed.
 */
package com.cyrivik.procamrealib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver implements Runnable {
    private final byte[] bytes;
    private final String filePath;

    public ImageSaver(byte[] bytes, String filePath) {
        this.bytes = bytes;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        FileOutputStream output = null;
        try {
            // FileOutputStream creates or truncates the file; if the path can't be opened it
            // throws here, output stays null, and the finally block skips close.
            output = new FileOutputStream(new File(filePath));
            output.write(bytes);
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != output) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
