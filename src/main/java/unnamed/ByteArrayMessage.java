package unnamed;

public class ByteArrayMessage extends UnknownBox {
    public static ClassLogger log = ClassLogger.getLogger(ByteArrayMessage.class);
    public byte[] payload;

    @Override
    public byte[] getBytes() {
        // Always encodes an empty body, because payload is reset to zero bytes on every call.
        payload = new byte[0];
        return encodeBody(payload);
    }

    public ByteArrayMessage(ChunkHeader chunkHeader) {
        super(chunkHeader);
    }

    public ByteArrayMessage() {
        super(BoxType.DEFAULT);
    }

}
