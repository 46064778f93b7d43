/*
 * An attribute tagged ErrorCode.CODE_21 that holds a string, which encode writes as a length
 * field, a one-byte marker and UTF-16 text.
 */
package unnamed;

public class Utf16TextPayload extends BaseAttribute {

    public String text;
    public byte[] payload;

    public Utf16TextPayload(String text) {
        super(ErrorCode.CODE_21);
        this.text = text;
    }

    @Override
    public byte[] encode() {
        if (this.text == null || this.text.length() == 0) {
            payload = new byte[0];
        } else {
            // The layout is two bytes for writeLength at offset 0, byte 2 set to 1, then two bytes
            // per char from offset 3. For "ab" that is 2+1+4=7 bytes.
            payload = new byte[2 + 1 + 2 * text.length()];
            ByteUtils2.writeLength(text.length(), payload, 0);
            payload[2] = (byte) (1);
            ByteUtils.writeUtf16(text, payload, 3);
        }
        return payload;
    }

    public Utf16TextPayload(Utf16TextPayload copy) {
        super(ErrorCode.CODE_21);
        // Only the text is copied. payload stays null until encode is called.
        this.text = copy.text;
    }
}
