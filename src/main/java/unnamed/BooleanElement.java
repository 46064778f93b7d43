/*
 * A Packet that carries one boolean, and every constructor passes ErrorCode.CODE_517 to the
 * parent, whether it is built from fields, copied from another element or read from a
 * PacketReader. getData extends the parent's serialized bytes with the value, and the cell type is
 * BOOLEAN.
 */
package unnamed;

public abstract class BooleanElement extends Packet {
    public boolean value;

    public BooleanElement(int pType, int channelCount, boolean value) {
        super(ErrorCode.CODE_517, pType, channelCount);
        this.value = value;
    }

    public BooleanElement(int pCode, int pType, boolean value, ExtraInfo extraInfo) {
        super(ErrorCode.CODE_517, pCode, pType, extraInfo);
        this.value = value;
    }

    /**
     * Copies the value from the given element, and the parent receives that element as well.
     */
    public BooleanElement(int pType, int channelCount, BooleanElement element) {
        super(ErrorCode.CODE_517, pType, channelCount, element);
        this.value = element.value;
    }

    public BooleanElement(PacketReader reader) {
        super(ErrorCode.CODE_517, reader);
        this.value = reader.getValue();
    }

    public boolean getValue() {
        return this.value;
    }

    public void setValue(boolean z) {
        this.value = z;
    }

    @Override // unnamed.Packet
    public byte[] getData() {
        byte[] data = super.getData();
        // Two trailing bytes: the value, then a zero flag
        byte[] result = new byte[data.length + 2];
        System.arraycopy(data, 0, result, 0, data.length);
        if (this.value) {
            // False needs no write because a new array is zero-filled, e.g. 4 parent bytes become
            // 6, with index 4 set to 1 only for true.
            result[data.length] = 1;
        }
        return result;
    }

    @Override // unnamed.Packet
    public String toDisplayString() {
        return new Boolean(this.value).toString();
    }

    @Override // unnamed.Packet
    public CellType getType() {
        return CellType.BOOLEAN;
    }
}
