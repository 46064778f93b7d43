/*
 * Computes MD5 digests as lowercase hex strings for a text, a file, a file path or a directory
 * tree. fileMd5 and pathMd5 rely on fileDigest for the raw bytes. directoryMd5 hashes files in
 * sorted order and folds in the hex digest of each subdirectory by recursion. Failures give null
 * in every method except directoryMd5, which wraps I/O and algorithm errors in a RuntimeException.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class Md5Util {

    /**
     * Lowercase hex digit for each nibble value 0 to 15.
     */
    public static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    @Nullable
    public static String md5String(@Nullable String text) {
        // Null and empty input both return null instead of the digest of zero bytes.
        if (text == null || text.equals("")) {
            return null;
        }
        try {
            MessageDigest messageDigest =  MessageDigest.getInstance("MD5");
            messageDigest.update(text.getBytes(StandardCharsets.UTF_8));
            byte[] bytes = messageDigest.digest();
            char[] chars = new char[bytes.length * 2];
            int i = 0;
            for (byte b : bytes) {
                // The byte is sign-extended before the shift, so the mask is required: (byte) 0xAB
                // becomes 0xFFFFFFAB, shifted gives 0x0FFFFFFA, masked gives 0xA, so 'a', and the
                // low nibble gives 'b'.
                chars[i++] = HEX_DIGITS[b >>> 4 & 0x0F];
                chars[i++] = HEX_DIGITS[b & 0x0F];
            }
            return new String(chars);
        } catch (Exception e) {
            return null;
        }
    }


    @Nullable
    public static byte[] fileDigest(@NonNull File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // Only the count returned by each read is hashed, so a final partial chunk of a
            // 1024-byte buffer adds no stale bytes.
            byte[] buf = new byte[1024];
            MessageDigest md = MessageDigest.getInstance("MD5");
            while (true) {
                int read = fis.read(buf);
                if (read == -1) {
                    break;
                }
                md.update(buf, 0, read);
            }
            return md.digest();
        } catch (NoSuchAlgorithmException | IOException ex) {
            ex.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Nullable
    public static String fileMd5(@NonNull File file) {
        // Directories and missing paths are rejected before any stream is opened.
        if (!file.isFile() || !file.exists()) {
            System.err.println("Error: " + file + " is not a valid file.");
            return null;
        }

        byte[] digest = fileDigest(file);
        if (digest == null) {
            System.err.println("Error:create md5 string failure!");
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Adding 0x100 places the value in 256..511, which is always three hex digits, and
            // substring(1) drops the leading 1: byte 0x05 becomes 0x105, then "105", then "05".
            sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }

        return sb.toString();
    }

    @Nullable
    public static String pathMd5(@NonNull String filepath) {
        return fileMd5(new File(filepath));
    }

    @Nullable
    public static String directoryMd5(@NonNull File dir) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Non-directories return null, but the MessageDigest lookup happens before this check.
            if (!dir.isDirectory()) return null;

            // listFiles returns null when the directory cannot be listed; that case returns null
            // as well.
            File[] files = dir.listFiles();
            if (files == null) return null;

            // File compares by abstract pathname, so the hashing order and the result do not
            // depend on the order the file system lists entries.
            Arrays.sort(files);

            for (File file : files) {
                if (file.isFile()) {
                    // Only file contents go into the shared digest; file names and the boundaries
                    // between files are not recorded.
                    try (FileInputStream fis = new FileInputStream(file)) {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int length = fis.read(buffer);
                        if (length == -1) {
                            break;
                        }
                        md.update(buffer, 0, length);
                    }
                    }
                } else if (file.isDirectory()) {
                    String d = directoryMd5(file);
                    if (d != null) {
                        // A subdirectory adds its 32-character hex digest, not its raw bytes; a
                        // subdirectory whose listing fails returns null and adds nothing.
                        md.update(d.getBytes());
                    }
                }
            }
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Formatter prints a Byte argument with %x as unsigned, so -1 becomes "ff" and 5
                // becomes "05".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new RuntimeException(e);
        }
    }

}
