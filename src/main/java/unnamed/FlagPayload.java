/*
 * RTK control flag attribute whose two-byte payload has 1 in the first byte when enabled and is
 * all zeros otherwise.
 */
package unnamed;

public class FlagPayload extends BaseAttribute {
    public boolean enabled;
    public byte[] payload;

    public FlagPayload(boolean enabled) {
        super(AttributeCode.RTK_CTRL_FLAG);
        this.enabled = enabled;
        payload = new byte[2];
        if (enabled) {
            payload[0] = (byte) 0x01;
        }
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }
}
