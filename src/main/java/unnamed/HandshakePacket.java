/*
 * Builds an 18-byte handshake header whose first field is a flag word derived from the options.
 */
package unnamed;

public class HandshakePacket extends BaseRequest{

    public byte[] header;

    public HandshakePacket(HandshakeOptions options){
        super(RequestTypes.HANDSHAKE);
        // Bits 0x0004, 0x0020 and 0x0080 are always set (0x00A4). For example, options that are
        // secure, non-TLS, zero-timeout, zero-retry, non-keepalive and non-urgent give 0x00A6.
        int flags = 0x0000;
        flags |= 0x0004;
        if (options.isSecure())
            flags |= 0x0002;
        if (options.isTls())
            flags |= 0x0010;
        flags |= 0x0020;
        flags |= 0x0080;
        if (options.getTimeout() != 0 || options.getRetry() != 0)
            flags |= 0x0008 | 0x0100;
        if (options.isKeepAlive())
            flags |= 0x0400 | 0x0200;
        if (options.isUrgent()) {
            flags |= 0x0800;
        }
        // Bytes 2-5 and 14-17 are left zero.
        header = new byte[6 + 6 + 6];
        ByteUtils.putShort(flags, this.header, 0);   // flag
        ByteUtils.putShort(64, this.header, 6);
        ByteUtils.putShort(options.getVersion(), this.header, 10);     // version
        ByteUtils.putShort(options.getLength(), this.header, 12);
    }

    @Override
    public byte[] getPayload() {
        return header;
    }
}
