/*
 * Attribute with code ErrorCode.CODE_352 whose two-byte payload starts as {1, 0} and is flagged as
 * needing a response.
 */
package unnamed;

public class CommandPacket extends BaseAttribute {
    public boolean needsResponse;
    public byte[] payload;

    public CommandPacket() {
        super(ErrorCode.CODE_352);
        needsResponse = true;
        payload = new byte[2];
        payload[0] = 1;
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }
}
