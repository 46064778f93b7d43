/*
 * MOVIE box whose payload is two 4-byte ints, a request id then a sequence. One constructor reads
 * them from a parsed header, the other derives them from an id, and toBytes writes both into an
 * 8-byte buffer wrapped by buildPacket.
 */
package unnamed;

public class MovieBox extends UnknownBox {
    public byte[] buffer;
    public int version;
    public int requestId;
    public int sequence;

    public MovieBox(ChunkHeader header) {
        super(header);

        version = parseVersion();

        // The payload must hold at least 8 bytes, or the reads below go out of bounds.
        byte[] reserved = getPayload();

        requestId = ByteUtils2.bytesToInt(reserved[0], reserved[1], reserved[2], reserved[3]);

        sequence = ByteUtils2.bytesToInt(reserved[4], reserved[5], reserved[6], reserved[7]);
    }

    @Override
    public byte[] toBytes() {
        buffer = new byte[8];

        ByteUtils2.intToBytes(requestId, buffer, 0);
        ByteUtils2.intToBytes(sequence, buffer, 4);

        return buildPacket(buffer);
    }

    public int getVersion() {
        return version;
    }

    public int getRequestId() {
        return requestId;
    }

    public MovieBox(int i) {
        super(BoxType.MOVIE);

        version = 1;
        requestId = i + 1;
        // The sequence is derived from the id, e.g. i = 5 gives requestId 6 and sequence 6 + 1025
        // = 1031.
        sequence = requestId + 1024 + 1;
        setVersion(version);
    }
}
