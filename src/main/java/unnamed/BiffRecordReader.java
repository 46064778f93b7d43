package unnamed;

/**
 * Internal facade for reading raw, unparsed biff records
 */
public class BiffRecordReader {
  /**
   * The reader
   */
  public jxl.read.biff.d reader;
  /**
   * The current record
   */
  public BiffRecord currentRecord;

  /**
   * Constructor
   *
   * @param reader the reader to wrap
   */
  public BiffRecordReader(jxl.read.biff.d reader) {
    this.reader = reader;
  }

  public boolean atEnd() {
    return reader.e();
  }

  /**
   * Gets the length of the remaining biff records minus the length of the current record
   *
   * @return the length of all remaining records
   */
  public int remainingLength() {
    // Also subtracts 4 for the record header. Example: 100 and a current length of 20 give 76.
    // nextRecord must be called first.
    return reader.d() - currentRecord.getLength() - 4;
  }

  /**
   * Gets the next record from the reader
   *
   * @return the next raw biff record
   */
  public BiffRecord nextRecord() {
    currentRecord = reader.g();
    return currentRecord;
  }
}
