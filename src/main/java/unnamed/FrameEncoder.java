/*
 * Builds a two-field table in a FlatBuilder. encode starts the table, writes type into slot 1 and
 * value into slot 0 (both with default 0), then closes the table and returns the int that endTable
 * yields.
 */
package unnamed;

public final class FrameEncoder extends FlatBuilderBase {
    public static void writeByte(FlatBuilder builder, byte value) {
        builder.addByte(0, value, 0);
    }

    public static int encode(FlatBuilder builder, byte value, int type) {
        builder.startTable(2);
        writeInt(builder, type);
        writeByte(builder, value);
        return readValue(builder);
    }

    public static void writeInt(FlatBuilder builder, int value) {
        builder.addInt(1, value, 0);
    }

    /**
     * Closes the table being built rather than reading anything, so it belongs only after
     * startTable and the field writes.
     */
    public static int readValue(FlatBuilder builder) {
        return builder.endTable();
    }
}
