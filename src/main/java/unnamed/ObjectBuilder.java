/*
 * Static helpers that write a twelve-field object into a FlatBuilder: three byte fields in slots 0
 * to 2 and nine int fields in slots 3 to 11, each with a default of 0. Fields are added between
 * startObject and endObject on the same builder. Callers add them either one by one or all at once
 * through createObject, which returns the value from endObject.
 */
package unnamed;

public final class ObjectBuilder extends FlatBuilderBase {
  /**
   * The first argument of each add call is the slot index; changing it moves the value to a
   * different field.
   */
  public static void addByte0(FlatBuilder builder, byte byte0) { builder.addByte(0, byte0, 0); }
  public static void addByte1(FlatBuilder builder, byte byte1) { builder.addByte(1, byte1, 0); }
  public static void addByte2(FlatBuilder builder, byte byte2) { builder.addByte(2, byte2, 0); }
  public static void addInt3(FlatBuilder builder, int int3) { builder.addInt(3, int3, 0); }
  public static void addInt4(FlatBuilder builder, int int4) { builder.addInt(4, int4, 0); }
  public static void addInt5(FlatBuilder builder, int int5) { builder.addInt(5, int5, 0); }
  public static void addInt6(FlatBuilder builder, int int6) { builder.addInt(6, int6, 0); }
  public static void addInt7(FlatBuilder builder, int int7) { builder.addInt(7, int7, 0); }
  public static void addInt8(FlatBuilder builder, int int8) { builder.addInt(8, int8, 0); }
  public static void addInt9(FlatBuilder builder, int int9) { builder.addInt(9, int9, 0); }
  public static void addInt10(FlatBuilder builder, int int10) { builder.addInt(10, int10, 0); }
  public static void addInt11(FlatBuilder builder, int int11) { builder.addInt(11, int11, 0); }
  public static int endObject(FlatBuilder builder) {
    return builder.endObject();
  }

  public static int createObject(FlatBuilder builder,
      byte byte0,
      byte byte1,
      byte byte2,
      int int3,
      int int4,
      int int5,
      int int6,
      int int7,
      int int8,
      int int9,
      int int10,
      int int11) {
    // The slot count 12 equals the highest slot index used, 11, plus one.
    builder.startObject(12);
    // The int fields are added first, counting down from slot 11, and the byte fields are added
    // last.
    ObjectBuilder.addInt11(builder, int11);
    ObjectBuilder.addInt10(builder, int10);
    ObjectBuilder.addInt9(builder, int9);
    ObjectBuilder.addInt8(builder, int8);
    ObjectBuilder.addInt7(builder, int7);
    ObjectBuilder.addInt6(builder, int6);
    ObjectBuilder.addInt5(builder, int5);
    ObjectBuilder.addInt4(builder, int4);
    ObjectBuilder.addInt3(builder, int3);
    ObjectBuilder.addByte2(builder, byte2);
    ObjectBuilder.addByte1(builder, byte1);
    ObjectBuilder.addByte0(builder, byte0);
    return ObjectBuilder.endObject(builder);
  }
}
