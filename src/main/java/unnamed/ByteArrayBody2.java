/*
 * Attribute built with ErrorCode.CODE_15 whose body is two bytes, the first 0x01 and the second
 * zero.
 */
package unnamed;

public class ByteArrayBody2 extends BaseAttribute{



    public ByteArrayBody2() {
        super(ErrorCode.CODE_15);
    }

    @Override
    public byte[] toByteArray() {
        byte[] body=new byte[2];
        body[0]=0x01;
        return body;
    }
}
