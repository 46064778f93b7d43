/*
 * Encodes bytes by running them through ByteUtils2.convert and then Base64-encoding the result
 * with Base64Utils.
 */
package unnamed;

public final class ByteArrayCodec extends ByteCodec {

    public ByteArrayCodec() {
    }

    public ByteArrayCodec(ByteCodec child) {
        super(child);
    }

    @Override
    final public byte[] encode(byte[] data) {
        return Base64Utils.encode(ByteUtils2.convert(data));
    }

}
