/*
 * Request that carries raw bytes under ErrorCode.CODE_77; the copy constructor duplicates the
 * other payload's array, so the two payloads do not share storage.
 */
package unnamed;

public class BinaryPayload extends BaseRequest {
 
        public byte[] bytes;
 
        public BinaryPayload(ByteSource file) {
            super(ErrorCode.CODE_77);
            bytes = file.getBytes();
        }
 
        public BinaryPayload(BinaryPayload other) {
            super(ErrorCode.CODE_77);
            bytes = new byte[other.bytes.length];
            System.arraycopy(other.bytes, 0, bytes, 0, bytes.length);
        }
 
        @Override
        public byte[] getBytes() {
            // Returns the field itself, so writes to the returned array change this payload.
            return bytes;
        }
    }
