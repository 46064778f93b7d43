/*
 * Builds one flat table of eleven fields from the given values and returns the builder's offset
 * for the finished table. encodeRecord opens the table, calls one writer per field and then closes
 * it. Each writer puts one value into a fixed slot, with 0 as its default.
 */
package unnamed;

// Writes a table of two byte fields (slots 0-1) and nine int fields (slots 2-10)
public final class ProtocolEncoder extends FlatBuilderBase {

    public static int encodeRecord(FlatBuilder builder, byte messageType, byte actionType, int recordIndex,
                                   int dataLength, int totalLength, int chunkIndex, int sequenceId, int entryId, int status, int version, int requestId) {
        // 11 slots covers the highest slot used, which is 10.
        builder.startTable(11);
        // Fields go in from slot 10 down to slot 0, so all int fields are added before the two
        // byte fields.
        writeTagField(builder, requestId);
        writeIndexField(builder, version);
        writeSizeField(builder, status);
        writeOffsetField(builder, entryId);
        writeCountField(builder, sequenceId);
        writeLengthField(builder, chunkIndex);
        writeKindField(builder, totalLength);
        writeModeField(builder, dataLength);
        writeTypeField(builder, recordIndex);
        writeFlagByte(builder, actionType);
        writeHeaderByte(builder, messageType);
        return finishEncoding(builder);
    }

    public static void writeKindField(FlatBuilder builder, int totalLength) {
        // The slot number, not the method name, decides where a value goes; this writer puts
        // totalLength in slot 4.
        builder.addInt(4, totalLength, 0);
    }

    public static void writeTypeField(FlatBuilder builder, int recordIndex) {
        builder.addInt(2, recordIndex, 0);
    }

    public static void writeModeField(FlatBuilder builder, int dataLength) {
        builder.addInt(3, dataLength, 0);
    }

    public static void writeLengthField(FlatBuilder builder, int chunkIndex) {
        builder.addInt(5, chunkIndex, 0);
    }

    public static void writeHeaderByte(FlatBuilder builder, byte messageType) {
        builder.addByte(0, messageType, 0);
    }

    public static void writeFlagByte(FlatBuilder builder, byte actionType) {
        builder.addByte(1, actionType, 0);
    }

    public static void writeCountField(FlatBuilder builder, int sequenceId) {
        builder.addInt(6, sequenceId, 0);
    }

    public static void writeOffsetField(FlatBuilder builder, int entryId) {
        builder.addInt(7, entryId, 0);
    }

    public static void writeSizeField(FlatBuilder builder, int status) {
        builder.addInt(8, status, 0);
    }

    public static void writeIndexField(FlatBuilder builder, int version) {
        builder.addInt(9, version, 0);
    }

    public static void writeTagField(FlatBuilder builder, int requestId) {
        builder.addInt(10, requestId, 0);
    }

    public static int finishEncoding(FlatBuilder builder) {
        // Closes the table opened by startTable in encodeRecord, and encodeRecord returns the int
        // from this call.
        return builder.endTable();
    }
}
