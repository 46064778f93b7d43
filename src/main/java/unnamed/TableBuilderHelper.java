/*
 * Static helpers that write one three-field table, and byte or int vectors, into a RecordBuffer.
 * Each create or build method opens a table or vector, pushes the data, and returns the offset the
 * buffer hands back when it is closed.
 */
package unnamed;

/**
 * 构造TABLE 表的一些原始方法
 */
public final class TableBuilderHelper extends AbstractTableBase {
    
    public static int endTable(RecordBuffer builder) {
        int o = builder.endTable();
        return o;
    }

    public static int buildRecord(RecordBuffer builder,
        int field0, int field1, int field2
    ) {
        // Three slots are reserved, then slots 2, 1 and 0 are filled in reverse order before the
        // table is closed.
        builder.startTable( 3);
        addField2(builder, field2);
        addField1(builder, field1);
        addField0(builder, field0);
        return endTable(builder);
    }

    public static int createByteVector(RecordBuffer builder, byte[] data) {
        builder.startVector(1,data.length, 1);
        // Elements are pushed from the last index to the first; the 1s in this call become 4s in
        // createIntVector, matching byte and int widths.
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addByte(data[i]);
        }
        return builder.endVector();
    }

    public static int createIntVector(RecordBuffer builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addInt(data[i]);
        }
        return builder.endVector();
    }

    public static void addField0(RecordBuffer builder, int field0) {
        builder.addOffset( 0, field0);
    }

    /**
     * Same steps as createByteVector.
     */
    public static int createByteArray(RecordBuffer builder, byte[] data) {
        builder.startVector(1, data.length, 1);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addByte(data[i]);
        }
        return builder.endVector();
    }

    public static void addField1(RecordBuffer builder, int field1) {
        builder.addOffset( 1, field1);
    }

    public static void addField2(RecordBuffer builder, int field2) {
        builder.addOffset( 2, field2);
    }

}
