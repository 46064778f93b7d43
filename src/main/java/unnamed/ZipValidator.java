package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Checks a zip before it is uploaded: the central directory must open and every entry must read to
 * its end (which checks its CRC).
 */
public class ZipValidator {

    public static boolean isValidZip(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        byte[] buffer = new byte[8192];
        try (ZipFile zip = new ZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                try (InputStream in = zip.getInputStream(entries.nextElement())) {
                    while (in.read(buffer) != -1) {
                        // read through, so a damaged entry throws
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
