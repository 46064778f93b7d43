/*
 * Static helpers that write into a FlatBuilder: a three-field span table (start time, end time and
 * count in slots 0 to 2, each with default 0) and an int vector.
 */
package unnamed;

public final class SpanTableBuilder extends FlatBuilderBase
{
	public static void addStartTime(FlatBuilder builder, long startTime) {
		builder.addLong(0, startTime, 0L);
	}

	public static int createSpan(FlatBuilder builder, long startTime, long endTime, int count) {
		// startTable(3) must come before the three adds, and endSpan closes the table and returns
		// what endTable gives back.
		builder.startTable(3);
		addEndTime(builder, endTime);
		addStartTime(builder, startTime);
		addCount(builder, count);

		return endSpan(builder);
	}

	public static void addEndTime(FlatBuilder builder, long endTime) {
		builder.addLong(1, endTime, 0L);
	}

	public static void addCount(FlatBuilder builder, int count) {
		builder.addInt(2, count, 0);
	}

	public static int createVector(FlatBuilder builder, int[] intValue) {
		builder.startVector(4, intValue.length, 4);
		// Vector elements are written back to front
		for (int i = intValue.length - 1; i >= 0; --i) builder.putInt(intValue[i]);
		return builder.endVector();
	}

	public static int endSpan(FlatBuilder builder) {
		return builder.endTable();
	}
}
