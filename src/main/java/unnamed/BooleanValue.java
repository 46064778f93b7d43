/*
 * Holds one boolean formula token: parseToken reads a single byte, toBytes writes the token code
 * followed by 0 or 1, and appendTo prints the value as text.
 */
package unnamed;

public class BooleanValue
extends NoOpListener
implements FormulaTokenParser {

    public boolean value;

    @Override
    public int parseToken(byte[] data, int offset) {
        // Only a byte equal to 1 gives true; 0, 2 or any other value gives false.
        this.value = data[offset] == 1;
        // Consumes exactly one byte from data.
        return 1;
    }

    @Override
    public byte[] toBytes() {
        return new byte[]{BooleanFlags.BOOLEAN_TOKEN.getCode(), (byte)(this.value ? 1 : 0)};
    }

    @Override
    public void appendTo(StringBuffer stringBuffer) {
        stringBuffer.append(new Boolean(this.value).toString());
    }

    @Override
    public void reset() {
    }

    public BooleanValue() {
    }

    public BooleanValue(String text) {
        this.value = Boolean.valueOf(text);
    }
}
