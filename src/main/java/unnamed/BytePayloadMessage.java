/*
 * Attribute tagged with ErrorCode.CODE_353 whose payload is a two-byte array, both bytes initially
 * zero; getData hands out that same array, so writes through it change the message.
 */
package unnamed;

public class BytePayloadMessage extends BaseAttribute {

    public byte[] data = {0, 0};

    public BytePayloadMessage() {
        super(ErrorCode.CODE_353);
    }

    @Override
    public byte[] getData() {
        return data;
    }
}
