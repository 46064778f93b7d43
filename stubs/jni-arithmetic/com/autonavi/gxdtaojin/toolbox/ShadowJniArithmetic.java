// Stand-in, under Robolectric, for the app's native library "arithmetic" (toolbox.JniArithmetic), which the
// project does not hold: a Robolectric shadow registered for every run (robolectric.properties).
package com.autonavi.gxdtaojin.toolbox;

import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in, under Robolectric, for the app's native library "arithmetic", which the project does
 * not hold; not the real thing. zlib is done for real. The AES steps use a key that lives only in that
 * library, so here they wrap the bytes in Base64 (the callers turn them into a String), and the
 * backend stand-in unwraps them.
 */
@Implements(JniArithmetic.class)
public class ShadowJniArithmetic {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static byte[] zlibCompress(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }

    @Implementation
    protected static byte[] zlibDecompress(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!inflater.finished() && !inflater.needsInput()) {
            out.write(buffer, 0, inflater.inflate(buffer));
        }
        inflater.end();
        return out.toByteArray();
    }

    @Implementation
    protected static byte[] aesEncrypt(byte[] data) {
        return Base64.getEncoder().encode(data);
    }

    /** The photo cipher keeps the length of its block; here the block passes as it is. */
    @Implementation
    protected static byte[] aesEncryptNoPadding(byte[] data) {
        return data.clone();
    }

    /** The inverse of aesEncryptNoPadding above: the photo's first block as it is. */
    @Implementation
    protected static byte[] aesDecryptNoPadding(byte[] data) {
        return data.clone();
    }

    /** Null when the data is not wrapped, as for a plain server answer. */
    @Implementation
    protected static byte[] aesDecrypt(byte[] data) {
        try {
            return Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
