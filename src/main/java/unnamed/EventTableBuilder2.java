/*
 * Writes one event record through a FlatBuilder: createRecord opens a four-slot table, fills slots
 * 0 to 3 with timestamp, latency, duration and status, and endRecord closes it and returns the
 * offset from endTable.
 */
package unnamed;

public final class EventTableBuilder2 extends AbstractArgWriter {

  public static int createRecord(FlatBuilder builder, long timestamp, long latency,
      long duration, int status) {
    // Each add names its own slot index, so the call order here differs from the slot order;
    // startTable has to come before the adds and endRecord after them.
    builder.startTable(4);
    addDuration(builder, duration);
    addLatency(builder, latency);
    addTimestamp(builder, timestamp);
    addStatus(builder, status);
    return endRecord(builder);
  }

  public static void addDuration(FlatBuilder builder, long duration) {
    builder.addLong(2, duration, 0L);
  }

  public static void addLatency(FlatBuilder builder, long latency) {
    builder.addLong(1, latency, 0L);
  }

  public static void addTimestamp(FlatBuilder builder, long timestamp) {
    builder.addLong(0, timestamp, 0L);
  }

  public static void addStatus(FlatBuilder builder, int status) {
    builder.addInt(3, status, 0);
  }

  public static int createStatusVector(FlatBuilder builder, int[] data) {
    builder.startVector(4, data.length, 4);
    for (int i = data.length - 1; i >= 0; i--) {
      builder.addInt(data[i]);
    }
    return builder.endVector();
  }

  public static int endRecord(FlatBuilder builder) {
    return builder.endTable();
  }


}
