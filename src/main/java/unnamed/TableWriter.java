/*
 * Writes one three-field table, or a vector of ints, into a FlatBuilder. writeRecord opens a table
 * with three slots, fills slots 1, 0 and 2, and returns the result of endTable.
 */
package unnamed;

public final class TableWriter extends FlatBuilderBase {
    public static void writeLongSlot0(FlatBuilder builder, long n0) {
        builder.addLong(0, n0, 0);
    }

    public static void writeLongSlot1(FlatBuilder builder, long n1) {
        builder.addLong(1, n1, 0);
    }

    public static void writeIntSlot2(FlatBuilder builder, int n2) {
        builder.addInt(2, n2, 0);
    }

    public static int writeIntVector(FlatBuilder builder, int[] vec) {
        // Elements are added from the last index to the first, and endVector returns the value
        // that identifies the finished vector.
        builder.startVector(4, vec.length, 4);
        for (int i = vec.length - 1; i >= 0; i--) {
            builder.addIntElement(vec[i]);
        }
        return builder.endVector();
    }

    public static int endTable(FlatBuilder builder) {
        return builder.endTable();
    }

    public static int writeRecord(FlatBuilder builder, long n0, long n1, int n2) {
        // The three slots are written in the order 1, 0, 2: the two longs first, then the int.
        builder.startTable(3);
        TableWriter.writeLongSlot1(builder, n1);
        TableWriter.writeLongSlot0(builder, n0);
        TableWriter.writeIntSlot2(builder, n2);
        int table = TableWriter.endTable(builder);
        return table;
    }
}
