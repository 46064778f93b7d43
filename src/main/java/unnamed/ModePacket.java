/*
 * Attribute with code ErrorCode.CODE_29 that serialises a Mode code and two integers into a fixed
 * 15-byte payload.
 */
package unnamed;

public class ModePacket extends BaseAttribute {
    public static final Mode MODE_0 = new Mode(0);
    public static final Mode MODE_1 = new Mode(1);
    public static final Mode MODE_2 = new Mode(2);
    public static final Mode MODE_3 = new Mode(3);

    public int firstValue;
    public int secondValue;
    public Mode mode;

    public ModePacket(Mode mode, int first, int second) {
        super(ErrorCode.CODE_29);
        firstValue = first;
        secondValue = second;
        this.mode = mode;
    }

    @Override
    public byte[] getPayload() {
        // Layout: byte 0 holds the mode code, secondValue is written at offsets 1, 9 and 11,
        // firstValue at offset 3, and byte 7 is set to 1. mode must be non-null, or this throws
        // NullPointerException.
        byte[] data = new byte[15];

        data[0] = (byte) mode.code;
        ByteUtils2.write(secondValue, data, 1);
        ByteUtils2.write(firstValue, data, 3);

        data[7] = 1;
        ByteUtils2.write(secondValue, data, 9);
        ByteUtils2.write(secondValue, data, 11);

        // Only the low eight bits of firstValue fit in each of these bytes; for example, 300 is
        // stored as 44.
        data[13] = (byte) firstValue;
        data[14] = (byte) firstValue;

        return data;
    }

    /**
     * Only the low byte of code reaches the payload.
     */
    public static class Mode {
        public int code;

        public Mode(int code) {
            this.code = code;
        }
    }
}
