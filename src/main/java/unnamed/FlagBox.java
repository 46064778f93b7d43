package unnamed;

/**
 * A record holding a boolean flag
 */
public class FlagBox extends RecordData {
    /**
     * The logger
     */
    public static Logger2 LOGGER =
            Logger2.getLogger(FlagBox.class);

    /**
     * The data for this flag
     */
    public boolean flag;

    /**
     * Constructor
     *
     * @param r the record to read from
     */
    public FlagBox(BiffRecord r) {
        // Needs at least two data bytes. Those two bytes are combined into one int, and only the
        // value 1 means true; every other value, including 0, means false.
        super(r);
        byte[] readData = r.getData();
        int objId = ByteUtils2
                .getInt(readData[0], readData[1]);
        flag = objId == 1 ;
    }

    /**
     * Gets the flag value
     *
     * @return the flag
     */
    public boolean getFlag() {
        return flag;
    }
}
