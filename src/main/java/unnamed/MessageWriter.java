/*
 * Serialises one nine-field record into a RecordBuffer as a single table. writeRecord opens a
 * 10-slot table, has each small writer put one scalar into its fixed slot, then closes the table
 * through endMessage and returns that table's offset. Slots 0 and 1 hold longs, 2 to 6 ints, 7 a
 * short and 8 a byte; no writer here fills slot 9.
 */
package unnamed;

public final class MessageWriter extends AbstractTableBase {
    /**
     * Closes the table that startTable opened and returns its offset, which callers store to refer
     * to the record.
     */
    public static int endMessage(RecordBuffer buffer) {
        return buffer.endOffset();
    }

    /**
     * Arguments reach slots through the calls below, not through their names: elapsedRealtime goes
     * to 0, startElapsed to 1, longitude to 2, latitude to 3, accuracy to 4, altitude to 5, speed
     * to 6, satelliteCount to 7 and status to 8.
     */
    public static int writeRecord(RecordBuffer buffer, long elapsedRealtime, long startElapsed,
                                  int longitude, int latitude, int accuracy,
                                  int altitude, int speed, short satelliteCount, byte status) {
        RecordBuffer b = buffer;
        // Must come before every put call below; 10 is the number of slots in the table.
        b.startTable(10);
        writeTimeOffset(b, startElapsed);
        writeTimestamp(b, elapsedRealtime);
        writeStatus(b, speed);
        writeSource(b, altitude);
        writeAccuracy(b, accuracy);
        writeHeading(b, latitude);
        writeIndex(b, longitude);
        writeShortField(b, satelliteCount);
        writeFlags(b, status);
        return endMessage(b);
    }

    public static void writeFlags(RecordBuffer buffer, byte flags) {
        buffer.putByte(8, flags);
    }

    public static void writeIndex(RecordBuffer buffer, int index) {
        buffer.putInt(2, index);
    }

    public static void writeTimestamp(RecordBuffer buffer, long timestamp) {
        buffer.putLong(0, timestamp);
    }

    public static void writeShortField(RecordBuffer buffer, short value) {
        buffer.putShort(7, value);
    }

    public static void writeHeading(RecordBuffer buffer, int value) {
        buffer.putInt(3, value);
    }

    public static void writeTimeOffset(RecordBuffer buffer, long offset) {
        buffer.putLong(1, offset);
    }

    public static void writeAccuracy(RecordBuffer buffer, int accuracy) {
        buffer.putInt(4, accuracy);
    }

    public static void writeSource(RecordBuffer buffer, int source) {
        buffer.putInt(5, source);
    }

    public static void writeStatus(RecordBuffer buffer, int status) {
        buffer.putInt(6, status);
    }
}
