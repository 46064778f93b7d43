/*
 * Parses a record's byte payload into five flag bits and up to three text fields. The layout read
 * is: byte 0 holds the flags, bytes 2 to 4 the three text lengths, byte 5 the encoding flag of
 * text1, then text1 itself. text2 and text3 each follow as one encoding flag byte and then the
 * text. Lengths count characters; readText turns them into byte counts and guards each read.
 */
package unnamed;

/**
 * 数据包头
 */
public class PacketHeader extends BaseRecord {
    public byte flags;
    public String text1;
    public String text2;
    public String text3;
    public boolean flag0 = false;
    public boolean flag1 = false;
    public boolean flag2 = false;
    public boolean flag3 = false;
    public boolean flag4 = false;
    public int text1Length;
    public int text2Length;
    public int text3Length;


    public PacketHeader(BiffRecord recMessage){
        super(ErrorCode.PACKET_HEADER);
        byte[] data = recMessage.getData();
        // Payloads shorter than six bytes leave every text empty and every flag false.
        if (data == null || data.length < 6) {
            text1 = "";
            text2 = "";
            text3 = "";
            return;
        }
        flags = data[0];
        // Each flag is one bit of byte 0; for example, flags 0x05 sets flag0 and flag2.
        flag0 = (1 & flags) != 0;
        flag1 = (1 << 1 & flags) != 0;
        flag2 = (1 << 2 & flags) != 0;
        flag3 = (1 << 3 & flags) != 0;
        flag4 = (1 << 4 & flags) != 0;

        text1Length = data[2] & 0xFF;
        text2Length = data[3] & 0xFF;
        text3Length = data[4] & 0xFF;

        // With byte 5 at 0, a three-character text1 takes bytes 6 to 8 and nPos becomes 9, where
        // text2's encoding byte sits.
        int nPos = 6;
        // 标志为0时每个字符占一个字节，否则占两个字节
        boolean isUnicode = data[5] == 0;
        if (isUnicode)
        {
            text1 = readText(data, nPos, text1Length, true);
            nPos += text1Length;
        } else {
            text1 = readText(data, nPos, text1Length, false);
            nPos += text1Length * 2;
        }

        // text2 is read only if it has a length and bytes remain; otherwise it is empty.
        if(text2Length > 0 && nPos < data.length){

            nPos++;
            isUnicode = data[nPos - 1] == 0;
            if (isUnicode)
            {
                text2 = readText(data, nPos, text2Length, true);
                nPos += text2Length;
            } else {
                text2 = readText(data, nPos, text2Length, false);
                nPos += text2Length * 2;
            }
        }else {
            text2 = "";
        }

        if(text3Length > 0 && nPos < data.length){
            nPos++;
            isUnicode = data[nPos - 1] == 0;
            if (isUnicode)
            {
                text3 = readText(data, nPos, text3Length, true);
            } else {
                text3 = readText(data, nPos, text3Length, false);
            }
        }else {
            text3 = "";
        }
    }

    /**
     * Returns an empty string when the characters would run past the end of data, so a short
     * payload never throws here.
     */
    private static String readText(byte[] data, int pos, int length, boolean singleByte) {
        int byteCount = singleByte ? length : length * 2;
        if (pos < 0 || byteCount < 0 || pos > data.length - byteCount) {
            return "";
        }
        // The single-byte form decodes with the platform default charset.
        return singleByte ? new String(data, pos, length) : ByteUtils.readUnicodeString(data, length, pos);
    }

    public boolean isFlag4() {
        return flag4;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }

    public boolean isFlag0() {
        return flag0;
    }

    public boolean isFlag1() {
        return flag1;
    }

    public boolean isFlag2() {
        return flag2;
    }

    public boolean isFlag3() {
        return flag3;
    }
}
