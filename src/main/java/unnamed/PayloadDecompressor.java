/*
 * Decodes a compressed payload for a packet and returns the input unchanged if decoding throws.
 * When debug logging is on, it logs sizes under the BCompressed tag.
 */
package unnamed;

import android.util.Log;

/**
 * 负责处理payload的解压
 */
public class PayloadDecompressor {
    /**
     * Read once when the class loads, so a later change to the log level has no effect here.
     */
    public static final boolean DEBUG = Log.isLoggable("BCompressed", Log.DEBUG);;
    public static byte[] decompress(com.xiaomi.push.f packet, byte[] encoded) {
        try {
            byte[] decodedPayload = ((PayloadCodec.Decoder) null).decode(encoded);
            if (DEBUG) {
                AppLog2.log("BCompressed", "decompress " + encoded.length + " to " + decodedPayload.length + " for " + packet);
                if (packet.e == 1) {
                    AppLog2.log("BCompressed", "decompress not support upStream");
                }
            }
            return decodedPayload;
        } catch (Exception e) {
            AppLog2.log("BCompressed", "decompress error " + e);
            // 压缩、解压错误时，原样返回，以防数据损毁
            return encoded;
        }
    }
}
