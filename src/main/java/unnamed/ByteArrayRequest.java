/*
 * Two-byte attribute payload tagged with ErrorCode.CODE_431. When enabled, it passes 1 and offset
 * 0 to ByteUtils2.putValue; otherwise both bytes stay zero.
 */
package unnamed;

public class ByteArrayRequest extends BaseAttribute {
    public boolean enabled;
    public byte[] data;

    public ByteArrayRequest(boolean enabled) {
        super(ErrorCode.CODE_431);
        this.enabled = enabled;
        data = new byte[2];
        if (enabled) {
            ByteUtils2.putValue(1, data, 0);
        }
    }

    @Override
    public byte[] getData() {
        return data;
    }
}
