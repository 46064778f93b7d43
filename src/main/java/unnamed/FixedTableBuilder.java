/*
 * Writes one thirteen-slot table into a RecordBuffer. createTable starts the table with 13 slots,
 * adds every field to its own numbered slot, and returns the value from endTable. The add helpers
 * are public, each bound to one slot from 0 to 12, so a caller can also fill a table field by
 * field between startTable and endTable, as createTable does.
 */
package unnamed;

public final class FixedTableBuilder extends AbstractTableBase {
    public static int endTable(RecordBuffer builder) {
        return builder.endTable();
    }

    /**
     * Parameters are listed in slot order, from status in slot 0 to order in slot 12.
     */
    public static int createTable(
            RecordBuffer builder,
            byte status,
            int width,
            int height,
            byte priority,
            int retries,
            int limit,
            int minimum,
            int maximum,
            long offset,
            int scale,
            int capacity,
            int batchSize,
            int order
    ) {
        builder.startTable(13);
        // The eight-byte offset goes in first, then the ints from slot 12 down to slot 1, then the
        // two bytes. Each add names its slot, so this order does not change where a value lands.
        addOffset(builder, offset);
        addOrder(builder, order);
        addBatchSize(builder, batchSize);
        addCapacity(builder, capacity);
        addScale(builder, scale);
        addMaximum(builder, maximum);
        addMinimum(builder, minimum);
        addLimit(builder, limit);
        addRetries(builder, retries);
        addHeight(builder, height);
        addWidth(builder, width);
        addPriority(builder, priority);
        addStatus(builder, status);
        return endTable(builder);
    }

    public static void addStatus(RecordBuffer builder, byte status) {
        // Unlike in EventTableBuilder, these add calls pass no default value.
        builder.addByte(0, status);
    }

    public static void addWidth(RecordBuffer builder, int value) {
        builder.addInt(1, value);
    }

    public static void addOffset(RecordBuffer builder, long value) {
        // offset is the only long field, and it sits in slot 8 between maximum and scale.
        builder.addLong(8, value);
    }

    public static void addPriority(RecordBuffer builder, byte priority) {
        builder.addByte(3, priority);
    }

    public static void addHeight(RecordBuffer builder, int height) {
        builder.addInt(2, height);
    }

    public static void addRetries(RecordBuffer builder, int retries) {
        builder.addInt(4, retries);
    }

    public static void addLimit(RecordBuffer builder, int limit) {
        builder.addInt(5, limit);
    }

    public static void addMinimum(RecordBuffer builder, int minimum) {
        builder.addInt(6, minimum);
    }

    public static void addMaximum(RecordBuffer builder, int maximum) {
        builder.addInt(7, maximum);
    }

    public static void addScale(RecordBuffer builder, int scale) {
        builder.addInt(9, scale);
    }

    public static void addCapacity(RecordBuffer builder, int capacity) {
        builder.addInt(10, capacity);
    }

    public static void addBatchSize(RecordBuffer builder, int batchSize) {
        builder.addInt(11, batchSize);
    }

    public static void addOrder(RecordBuffer builder, int order) {
        builder.addInt(12, order);
    }


}
