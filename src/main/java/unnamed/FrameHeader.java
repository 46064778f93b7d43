/*
 * Parses a fixed record header from a BIFF record's bytes. Bytes 0 to 7 give four 16-bit words and
 * bytes 8 to 9 a flags word, and accessors return each decoded field.
 */
package unnamed;

public class FrameHeader extends RecordData
{
    public boolean active;
    public int priority;
    public boolean urgent;
    public byte[] data;

    public FrameHeader(BiffRecord br)
    {
        super(RequestTypes.FRAME_HEADER);
        data = br.getData();
        headerWord0 = ByteUtils.toInt(data[0], data[1]);
        headerWord1 = ByteUtils.toInt(data[2], data[3]);
        headerWord2 = ByteUtils.toInt(data[4], data[5]);
        headerWord3 = ByteUtils.toInt(data[6], data[7]);
        // The record data must hold at least 10 bytes. Bit 0 is active, bits 8 to 10 give a
        // priority from 0 to 7, and bit 12 is urgent. For example, flags 0x1301 yield active,
        // priority 3 and urgent.
        int flags = ByteUtils.toInt(data[8], data[9]);
        active = (flags & 0x1) != 0;
        priority = (flags & 0x700) >> 8;
        urgent = (flags & 0x1000) != 0;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public int getHeaderWord1() {
        return headerWord1;
    }

    public boolean isActive()
    {
        return active;
    }

    public int getPriority()
    {
        return priority;
    }

    public int getHeaderWord0()
    {
        return headerWord0;
    }

    public int getHeaderWord2() {
        return headerWord2;
    }

    public int getHeaderWord3() {
        return headerWord3;
    }

    public int headerWord0;
    public int headerWord1;
    public int headerWord2;
    public int headerWord3;
}
