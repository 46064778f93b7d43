/*
 * Writes one eleven-field table to a FlatBuilder: encodeAll opens a table with eleven slots, fills
 * slots 0 to 10 through one static writer per slot, then closes it and returns the int that
 * endTable gives. Each writer passes its slot number, the value and a zero default of matching
 * type.
 */
package unnamed;

public final class ArgWriter
  extends FlatBuilderBase
{
  public static int encodeAll(FlatBuilder builder, long f0, double f1, double f2, float f3, float f4, float f5, float f6, int f7, int f8, int f9, double f10)
  {
    builder.startTable(11);
    // Fields go in by width, not by slot number: first the three doubles and the long (slots 10,
    // 2, 1, 0), then the ints (9, 8, 7), then the floats (6 down to 3). A caller building its own
    // table should call startTable before these writers and endArg after them.
    writeDoubleAt10(builder, f10);
    writeDoubleAt2(builder, f2);
    writeDoubleAt1(builder, f1);
    writeLongAt0(builder, f0);
    writeIntAt9(builder, f9);
    writeIntAt8(builder, f8);
    writeIntAt7(builder, f7);
    writeFloatAt6(builder, f6);
    writeFloatAt5(builder, f5);
    writeFloatAt4(builder, f4);
    writeFloatAt3(builder, f3);
    return endArg(builder);
  }
  
  public static void writeLongAt0(FlatBuilder builder, long f) {
    builder.addLong(0, f, 0L);
  }
  
  public static void writeDoubleAt1(FlatBuilder builder, double f) {
    builder.addDouble(1, f, 0.0D);
  }
  
  public static void writeDoubleAt2(FlatBuilder builder, double f) {
    builder.addDouble(2, f, 0.0D);
  }
  
  public static void writeFloatAt3(FlatBuilder builder, float f) {
    builder.addFloat(3, f, 0.0D);
  }
  
  public static void writeFloatAt4(FlatBuilder builder, float f) {
    builder.addFloat(4, f, 0.0D);
  }
  
  public static void writeFloatAt5(FlatBuilder builder, float f) {
    builder.addFloat(5, f, 0.0D);
  }
  
  public static void writeFloatAt6(FlatBuilder builder, float f) {
    builder.addFloat(6, f, 0.0D);
  }
  
  public static void writeIntAt7(FlatBuilder builder, int f) {
    builder.addInt(7, f, 0);
  }
  
  public static void writeIntAt8(FlatBuilder builder, int f) {
    builder.addInt(8, f, 0);
  }
  
  public static void writeIntAt9(FlatBuilder builder, int f) {
    builder.addInt(9, f, 0);
  }
  
  public static void writeDoubleAt10(FlatBuilder builder, double f) {
    builder.addDouble(10, f, 0.0D);
  }
  
  public static int endArg(FlatBuilder builder) {
    return builder.endTable();
  }
}
