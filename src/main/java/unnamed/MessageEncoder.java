/*
 * Static helpers that write a ten-field table into a FlatBuilder. createMessage opens the table
 * with startTable(10), adds each value through its writer, and closes it with endMessage, which
 * returns the result of endTable. Each writer fixes its field's slot, from messageType at 0
 * through latitude at 9, and passes 0 as the default value.
 */
package unnamed;

public final class MessageEncoder extends FlatBuilderBase
{
    public static void writeMessageType(FlatBuilder fbb, byte value)
    {
        fbb.addByte(0, value, 0);
    }

    /**
     * Fields are added from latitude down to messageType, so the 4-byte ints go in before the two
     * single bytes.
     */
    public static int createMessage(FlatBuilder fbb, byte messageType, byte wifiGeneration, int timestamp, int msgType, int exTimestamp, int altitude, int speed, int accuracy, int longitude, int latitude)
    {
        fbb.startTable(10);
        writeLatitude(fbb, latitude);
        writeLongitude(fbb, longitude);
        writeAccuracy(fbb, accuracy);
        writeSpeed(fbb, speed);
        writeAltitude(fbb, altitude);
        writeExTimestamp(fbb, exTimestamp);
        writeMsgType(fbb, msgType);
        writeTimestamp(fbb, timestamp);
        writeWifiGeneration(fbb, wifiGeneration);
        writeMessageType(fbb, messageType);
        return endMessage(fbb);
    }

    public static void writeWifiGeneration(FlatBuilder fbb, byte value)
    {
        fbb.addByte(1, value, 0);
    }

    public static void writeAltitude(FlatBuilder fbb, int value)
    {
        fbb.addInt(5, value, 0);
    }

    public static void writeSpeed(FlatBuilder fbb, int value)
    {
        fbb.addInt(6, value, 0);
    }

    public static void writeAccuracy(FlatBuilder fbb, int value)
    {
        fbb.addInt(7, value, 0);
    }

    public static void writeLongitude(FlatBuilder fbb, int value)
    {
        fbb.addInt(8, value, 0);
    }

    public static void writeLatitude(FlatBuilder fbb, int value)
    {
        fbb.addInt(9, value, 0);
    }

    public static void writeTimestamp(FlatBuilder fbb, int value)
    {
        fbb.addInt(2, value, 0);
    }

    public static void writeExTimestamp(FlatBuilder fbb, int value)
    {
        fbb.addInt(4, value, 0);
    }

    /**
     * Must follow startTable and the field writes.
     */
    public static int endMessage(FlatBuilder fbb)
    {
        return fbb.endTable();
    }

    public static void writeMsgType(FlatBuilder fbb, int value)
    {
        fbb.addInt(3, value, 0);
    }

}
