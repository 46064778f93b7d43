/*
 * Writes a two-field table into a RecordBuffer: writeRecord opens it with startTable(2), adds the
 * int at field 1 and the byte at field 0, then returns the value endTable yields.
 */
package unnamed;

public final class FormulaRecordWriter extends AbstractTableBase {
    public static int writeRecord(RecordBuffer recordBuffer, byte type, int b) {
        recordBuffer.startTable(2);

        writeIntOperand(recordBuffer, b);

        writeByteOperand(recordBuffer, type);

        return readResult(recordBuffer);
    }

    public static int readResult(RecordBuffer recordBuffer) {
        return recordBuffer.endTable();
    }

    public static void writeByteOperand(RecordBuffer recordBuffer,
                                         byte operand) {
        recordBuffer.addByte(0, operand);
    }

    public static void writeIntOperand(RecordBuffer recordBuffer, int operand) {
        recordBuffer.addInt(1, operand);
    }
}
