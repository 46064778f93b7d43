/*
 * Builds a five-slot record in a RecordBuffer. writeRecord opens the record, puts the ints in
 * slots 3, 2 and 1, the short in slot 4, and the constant byte 2 in slot 0. It then returns
 * finishRecord's result. Anyone calling the helpers on their own must open the record with
 * startRecord first and close it with endRecord.
 */
package unnamed;

public final class RecordWriter extends AbstractTableBase {

	public static int writeRecord(RecordBuffer recordBuffer, int field1, int field2, int field3, short field4) {
		recordBuffer.startRecord(5);
		writeThirdInt(recordBuffer, field3);
		writeSecondInt(recordBuffer, field2);
		writeCount(recordBuffer, field1);
		writeShortValue(recordBuffer, field4);
		writeFlag(recordBuffer);
		return endRecord(recordBuffer);
	}

	public static int endRecord(RecordBuffer recordBuffer) {
		return recordBuffer.finishRecord();
	}

	public static void writeSecondInt(RecordBuffer recordBuffer, int field2) {
		recordBuffer.putInt(2, field2);
	}

	public static void writeCount(RecordBuffer recordBuffer, int field1) {
		recordBuffer.putInt(1, field1);
	}

	public static void writeThirdInt(RecordBuffer recordBuffer, int field3) {
		recordBuffer.putInt(3, field3);
	}

	public static void writeShortValue(RecordBuffer recordBuffer, short field4) {
		recordBuffer.putShort(4, field4);
	}

	public static void writeFlag(RecordBuffer recordBuffer) {
		// Slot 0 is always set to 2 and takes no caller value.
		recordBuffer.putByte(0, (byte) 2);
	}

}
