/*
 * Reads and writes an 8-byte header that sits before a chunk payload. The header holds a 2-byte
 * word with the message type in its upper 12 bits and flags in the low 4, then a 2-byte sequence,
 * then a 4-byte payload length, each converted by ByteUtils2. The buffer constructor decodes a
 * header and getData copies the payload after it; the BoxType constructor with encode builds
 * outgoing bytes.
 */
package unnamed;

public final class ChunkHeader {
    public static Logger2 LOG = Logger2.getLogger(
            ChunkHeader.class);

    public int messageType;
    public int flags;
    public int sequence;
    public int length;
    public boolean lastFlag;
    public BoxType dataHeader;
    public ChunkSource source;
    public int offset;
    public int totalLength;


    public ChunkHeader(ChunkSource buffer, int offset) {
        this.source = buffer;
        this.offset = offset;
        byte[] localBuffer = buffer.getBytes();
        totalLength = localBuffer.length;
        // The buffer must hold offset + 8 bytes or these reads throw; totalLength is the whole
        // buffer's length, not this chunk's.
        int r = this.offset;
        int resultShort = ByteUtils2.bytesToShort(localBuffer[r],
                localBuffer[r + 1]);
        // For example, a word of 0x1234 gives message type 0x123 and flags 0x4.
        messageType = (resultShort & 0xfff0) >> 4;
        flags = resultShort & 0xf;
        sequence = ByteUtils2.bytesToShort(localBuffer[r + 2],
                localBuffer[r + 3]);
        length = ByteUtils2.bytesToInt(
                localBuffer[r + 4],
                localBuffer[r + 5],
                localBuffer[r + 6],
                localBuffer[r + 7]);
        // The chunk counts as last only when all four flag bits are set.
        if (flags == 0xf) {
            lastFlag = true;
        } else {
            lastFlag = false;
        }
    }

    public byte[] getData() {
        byte[] sourceBytes = source.getBytes();
        // Header and payload must both fit; comparing by subtraction keeps offset + 8 + length
        // from overflowing int. With a 20-byte buffer and offset 4, length may be at most 8.
        if (length < 0 || offset < 0 || offset > sourceBytes.length - 8
                || length > sourceBytes.length - 8 - offset) {
            throw new IndexOutOfBoundsException("Chunk length " + length
                    + " at offset " + offset + " exceeds buffer size " + sourceBytes.length);
        }
        byte[] bytes = new byte[length];
        System.arraycopy(sourceBytes, offset + 8, bytes,
                0, length);
        return bytes;
    }

    public ChunkSource getSource() {
        return source;
    }

    public ChunkSource getBuffer() {
        return source;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getLength() {
        return length;
    }

    public int getOffset() {
        return offset;
    }

    public int getSequence() {
        return sequence;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public BoxType getHeader() {
        // Built on the first call from sequence, which doubles as the BoxType value, then cached.
        if (dataHeader == null) {
            dataHeader = BoxType.fromValue(sequence);
        }
        return dataHeader;
    }

    public boolean isLastFlag() {
        return lastFlag;
    }

    public void setLastFlag(boolean lastFlag) {
        this.lastFlag = lastFlag;
    }

    public ChunkHeader(BoxType dataHeader) {
        this.dataHeader = dataHeader;
        sequence = dataHeader.getValue();
    }

    public byte[] encode(byte[] payload) {
        // The length written is the payload's own length, not the length field.
        byte[] response = new byte[payload.length + 8];
        System.arraycopy(payload, 0, response, 8,
                payload.length);
        // Setting lastFlag forces flags to 0xf; clearing it leaves flags as they were.
        if (lastFlag) {
            flags = 0xf;
        }
        // For example, type 0x123 with flags 0xf packs to 0x123f.
        int dataType = flags | messageType << 4;
        int offset = 0;
        ByteUtils2.putShort(dataType,
                response, offset);
        offset += 2;
        ByteUtils2.putShort(sequence,
                response, offset);
        offset += 2;
        ByteUtils2.putInt(payload.length, response,
                offset);
        return response;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
