/*
 * Text attribute created with ErrorCode.CODE_519 that serializes its text after a short header.
 */
package unnamed;

public class StringMessage extends BaseAttribute {
    public String text;

    public StringMessage(String text) {
        super(ErrorCode.CODE_519);
        this.text = text;
    }

    @Override
    public byte[] toBytes() {
        String str = this.text;
        // Two bytes per character plus three header bytes: "ab" gives 7; null text throws here.
        byte[] bytes = new byte[(str.length() * 2) + 3];
        ByteUtils2.writeInt(this.text.length(), bytes, 0);
        bytes[2] = 1;
        ByteUtils.writeString(str, bytes, 3);
        return bytes;
    }
}
