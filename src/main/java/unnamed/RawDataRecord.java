package unnamed;

/**
 * Record whose data is returned as the raw bytes.
 */
public class RawDataRecord extends BaseAttribute {
    /**
     * @param t the record
     */
    public RawDataRecord(BiffRecord t) {
        super(t);
    }

    @Override
    public byte[] getData() {
        // Returns the underlying record's data without any parsing.
        return getRecord().getData();
    }

}
