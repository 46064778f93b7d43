/*
 * An option whose value is combined from the two bytes at offset+4 and offset+5. Parsing always
 * reports six bytes consumed, and printing writes nothing unless there are exactly one or two
 * operands.
 */
package unnamed;

public class PortOption extends OptionBase {

    @Override
    public void clear() {
    }

    @Override
    public int parseValue(byte[] b, int offset) {
        setValue(ByteUtils2.combineBytes(b[offset + 4], b[offset + 5]));
        // The six-byte span includes the four bytes before the value, which this method never
        // reads.
        return 6;
    }

    @Override
    public void appendTo(StringBuffer buffer) {
        final Operand[] ops = getOperands();
        if (ops.length == 1) {
            ops[0].appendTo(buffer);
        } else if (ops.length == 2) {
            // two operands are written in reverse order, separated by ':'
            ops[1].appendTo(buffer);
            buffer.append(':');
            ops[0].appendTo(buffer);
        }
    }
}
