/*
 * Holds a raw byte payload for a box and encodes it with the inherited body encoder; the
 * no-argument constructor uses the default box type.
 */
package unnamed;

public class ByteArrayMessage extends UnknownBox {
    public static ClassLogger log = ClassLogger.getLogger(ByteArrayMessage.class);
    public byte[] payload;

    @Override
    public byte[] getBytes() {
        // Encodes an empty body when no payload has been set.
        if (payload == null) {
            // The empty array is stored back into payload, so later reads see it instead of null.
            payload = new byte[0];
        }
        return encodeBody(payload);
    }

    public ByteArrayMessage(ChunkHeader chunkHeader) {
        super(chunkHeader);
    }

    public ByteArrayMessage() {
        super(BoxType.DEFAULT);
    }

}
