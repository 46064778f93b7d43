/*
 * Static helpers over a RecordBuffer that write either a record with an int in field 0 or a vector
 * of ints, returning the offset the buffer reports when each is closed.
 */
package unnamed;

public final class BufferHelper extends AbstractTableBase {

  public static int sizeOf(RecordBuffer RecordBuffer) {
    return RecordBuffer.endRecord();
  }

  public static int buildInt(RecordBuffer RecordBuffer, int numRecs) {
    RecordBuffer.startRecord(1);
    addInt(RecordBuffer, numRecs);
    int offset = sizeOf(RecordBuffer);
    return offset;
  }

  public static int createIntVector(RecordBuffer RecordBuffer, int[] data) {
    RecordBuffer.startVector(4, data.length, 4);
    // Elements are put from the last index to the first.
    for (int i = data.length - 1; i >= 0; i--) RecordBuffer.putInt(data[i]);
    return RecordBuffer.endVector();
  }

  public static void addInt(RecordBuffer RecordBuffer, int numRecs) {
    RecordBuffer.addField(0, numRecs);
  }
}
