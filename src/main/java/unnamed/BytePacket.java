/*
 * Request of type BYTE_PACKET holding two int codes, taken either from CodedValue codes or from a
 * BytePair, and serialized as two shorts.
 */
package unnamed;

/**
 * 由两个各占两个字节的值组成的数据包
 */
public class BytePacket extends BaseRequest {

	/**
	 * 第一个
	 */
	public int first;

	/**
	 * 第二个
	 */
	public int second;

	/**
	 * 默认构造数据
	 * 
	 * @param first
	 * @param second
	 */
	public BytePacket(CodedValue first, CodedValue second) {
		super(RequestTypes.BYTE_PACKET);
		this.first = first.getCode();
		this.second = second.getCode();
	}

	/**
	 * 构造函数
	 * 
	 * @param bytePacket
	 */
	public BytePacket(BytePair bytePacket) {
		super(RequestTypes.BYTE_PACKET);
		this.first = bytePacket.getFirst();
		this.second = bytePacket.getSecond();
	}

	/**
	 * 获取对象的二进制字节
	 */
	@Override
	public byte[] getBytes() {
		// Fixed four-byte layout, with first written at offset 0 and second at offset 2.
		byte[] bytes = new byte[4];
		ByteUtils2.writeShort(this.first, bytes, 0);
		ByteUtils2.writeShort(this.second, bytes, 2);

		return bytes;
	}

}
