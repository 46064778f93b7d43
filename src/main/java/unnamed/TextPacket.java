/*
 * Serializes three strings and five boolean options into a byte packet created with
 * ErrorCode.CODE_144. encode first sizes the whole buffer and then fills it in order: a flag byte,
 * a reserved id byte, three one-byte string lengths, and each string preceded by a marker byte of
 * 1. An empty detail or extra string is left out of the body, while label is always written, and a
 * final trailing byte stays zero.
 */
package unnamed;

public class TextPacket extends BaseAttribute {
	public String label;
    public String detail;
    public String extra;
    public boolean optionOne; //bit 0
    public boolean optionTwo; //bit 1
    public boolean optionThree; //bit 2
    public boolean optionFour; //bit 3
    public boolean optionFive; //bit 4
    
    public TextPacket(String label, String detail, String extra, boolean optionOne, 
    		boolean optionTwo, boolean optionThree, boolean optionFour, boolean optionFive) {
    	super(ErrorCode.CODE_144); 
    	this.label = label; 
    	this.detail = detail;
    	this.extra = extra;
    	this.optionOne = optionOne;
    	this.optionTwo = optionTwo;
    	this.optionThree = optionThree;
    	this.optionFour = optionFour;
    	this.optionFive = optionFive;
    }
    
    @Override
    public byte[] encode() {
    	//计算长度
    	int length = 0;
    	// Example: label "ab", detail "", extra "x" gives 5 + (2*2+1) + 0 + (1*2+1) + 1 = 14
    	// bytes.
    	length += 4 + 1; //1个标志位字节、1个id字节、3个长度字节
    	length += (label.length() * 2) + 1; //字符串标记（1字节）、字符串编码（length*2字节）
    	if (detail.length() > 0) {
    		length += (detail.length() * 2) + 1;
    	}
    	if (extra.length() > 0) {
    		length += (extra.length() * 2) + 1;
    	}
    	length += 1; //1位校验位
    	byte[] buffer = new byte[length];
    	int pos = 0;
    	//标志字节（1字节）
    	byte mark = 0;
    	// Each option sets one bit, so optionOne plus optionThree gives a flag byte of 0b101 = 5.
    	if (optionOne) {
    		mark = (byte) (mark | (byte) 1); 
    	}
    	if (optionTwo) {
    		mark = (byte) (mark | (byte) (1 << 1));
    	}
    	if (optionThree) {
    		mark = (byte) (mark | (byte) (1 << 2));
    	}
    	if (optionFour) {
    		mark = (byte) (mark | (byte) (1 << 3));
    	}
    	if (optionFive) {
    		mark = (byte) (mark | (byte) (1 << 4));
    	}
    	buffer[pos] = mark;
    	pos++;
    	// id（1字节，保持为0）
    	pos++; 
    	//各字符串长度（各1字节）
    	buffer[pos] = (byte) label.length();
    	pos++;
    	// Each length is cast to one byte, which keeps only its low 8 bits, so a string longer
    	// than 255 chars records a wrapped length.
    	buffer[pos] = (byte) detail.length();
    	pos++;
    	buffer[pos] = (byte) extra.length();
    	pos++;
    	//字符串1标记（1）
    	buffer[pos] = 1; 
    	pos++;
    	//字符串1编码（label.length()*2字节）
    	ByteUtils.writeString(label, buffer, pos);
    	// Two bytes are advanced per char, which matches the length*2 reserved for each string
    	// when the buffer was sized.
    	pos += (label.length() * 2);
    	//字符串2标记（1）和编码（detail.length()*2）
    	if (detail.length() > 0) {
    		// The detail length byte is written even when detail is empty, so a reader sees 0 and
    		// no marker or body.
    		buffer[pos] = 1;
			pos++;
			ByteUtils.writeString(detail, buffer, pos);
			pos += (detail.length() * 2); 
    	}
    	//字符串3标记（1）和编码（extra.length()*2）
    	if (extra.length() > 0) {
    		buffer[pos] = 1;
			pos++;
			ByteUtils.writeString(extra, buffer, pos);
			// After the last string, pos points at the final buffer slot, which is never written
			// and stays 0.
			pos += (extra.length() * 2); 
    	}
    	//校验位（1）保持为0
    	return buffer;
    }
}
