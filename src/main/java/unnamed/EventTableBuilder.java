/*
 * Builds one five-field table in a FlatBuilder. createEvent opens a table with five slots, writes
 * each field through a helper bound to a fixed slot index, and returns the value from endTable.
 */
package unnamed;

public final class EventTableBuilder extends FlatBuilderBase {
    public static void addTimestamp(FlatBuilder builder, long timestamp) {
        // Slot 0; the third argument is the default value passed to addLong.
        builder.addLong(0, timestamp, 0L);
    }

    public static int createEvent(
            FlatBuilder builder,
            long timestamp,
            int eventKind,
            int count,
            int flags,
            long value
    ) {
        builder.startTable(5);
        // Fields are written in slot order 4, 0, 3, 2, 1. Because each helper names its own slot,
        // this write order is not what ties a value to its field.
        addDuration(builder, value);
        addTimestamp(builder, timestamp);
        addFlags(builder, flags);
        addCount(builder, count);
        addKind(builder, eventKind);
        return endTable(builder);
    }

    public static void addFlags(FlatBuilder builder, int flags) {
        builder.addInt(3, flags, 0);
    }

    public static void addKind(FlatBuilder builder, int kind) {
        builder.addInt(1, kind, 0);
    }

    public static void addDuration(FlatBuilder builder, long duration) {
        builder.addLong(4, duration, 0L);
    }

    public static int endTable(FlatBuilder builder) {
        return builder.endTable();
    }

    public static void addCount(FlatBuilder builder, int count) {
        // count is written with addOffset at slot 2, not with addInt like the other int fields.
        builder.addOffset(2, count, 0);
    }
}
