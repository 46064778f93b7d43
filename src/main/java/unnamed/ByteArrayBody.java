/*
 * Holds a raw byte payload as an attribute body, taken from a record's data or given directly
 * under CODE_60.
 */
package unnamed;

public class ByteArrayBody extends BaseAttribute {
   public byte[] bytes;

   @Override
   public BiffRecord getRecord() {
      return super.getRecord();
   }

   @Override
   public byte[] getData() {
      // Returns the held array itself, so callers that change it change this body.
      return this.bytes;
   }

   public ByteArrayBody(BiffRecord record) {
      super(record);
      this.bytes = record.getData();
   }

   public ByteArrayBody(byte[] bytes) {
      super(ErrorCode.CODE_60);
      this.bytes = bytes;
   }
}
