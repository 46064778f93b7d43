/*
 * Builds an eight-field record in a RecordBuffer. write opens a record sized for 8 fields, adds
 * field7 down to field0 through the setFieldN helpers, then returns the result of endRecord
 * through finish. Each setter binds its int to a fixed slot index from 0 to 7.
 */
package unnamed;

public final class FieldWriter extends AbstractTableBase {
   public static void setField0(RecordBuffer builder, int item) {
      builder.addField(0, item);
   }

   public static void setField1(RecordBuffer builder, int item) {
      builder.addField(1, item);
   }

   public static void setField2(RecordBuffer builder, int item) {
      builder.addField(2, item);
   }

   public static void setField3(RecordBuffer builder, int item) {
      builder.addField(3, item);
   }

   public static void setField4(RecordBuffer builder, int item) {
      builder.addField(4, item);
   }

   public static void setField5(RecordBuffer builder, int item) {
      builder.addField(5, item);
   }

   public static void setField6(RecordBuffer builder, int item) {
      builder.addField(6, item);
   }

   public static void setField7(RecordBuffer builder, int item) {
      builder.addField(7, item);
   }

   public static int finish(RecordBuffer builder) {
      return builder.endRecord();
   }

   public static int write(RecordBuffer builder, int field0, int field1, int field2, int field3, int field4, int field5, int field6, int field7) {
      // Must come before any addField call; the size 8 covers slot indexes 0 through 7.
      builder.startRecord(8);
      setField7(builder, field7);
      setField6(builder, field6);
      setField5(builder, field5);
      setField4(builder, field4);
      setField3(builder, field3);
      setField2(builder, field2);
      setField1(builder, field1);
      setField0(builder, field0);
      return finish(builder);
   }
}
