package unnamed;

import jxl.biff.formula.FormulaException;

/**
 * A formula record
 */
public class FormulaRecord  extends CellValue
  implements LabelCell, FormulaData, StringFormulaCell
{
  /**
   * The logger
   */
  public static Logger2 log = Logger2.getLogger(FormulaRecord.class);

  /**
   * The sheet
   */
  public SheetContext sheet;

  /**
   * Handle on the names
   */
  public NameRangeSource externalRefs;

  /**
   * The formula bytes
   */
  public byte[] formulaBytes;

  /**
   * The formula string
   */
  public String decodedFormula;

  /**
   * The string value, applicable if this is a string formula record
   */
  public String stringValue;

  /**
   * Constructor
   *
   * @param t the record
   */
  public FormulaRecord(BiffRecord t, jxl.read.biff.d records, SheetRange si,
                       SheetContext sh, NameRangeSource n, jxl.read.biff.f ws, ExternSheetTable es)
  {
    super(t, si, ws);
    
    sheet = sh;
    externalRefs = n;
    formulaBytes = getRecord().getData();

    // Find the record holding the string value
    int row = records.d();
    BiffRecord str = records.g();
    int offset = 0;
    // At most four records after the first are read while looking for the STRING record.
    // Verification fails once offset reaches 4.
    while (str.getType() != ErrorCode.STRING && offset < 4) 
    {
      str = records.g();
      offset++;
    }
    Check.verify(offset < 4, " @ " + row);

    byte[] formulaData = str.getData();
    BiffRecord last = records.h();

    // Each CONTINUE record adds its data minus the first byte. For example, 10 bytes plus a 5-byte
    // continuation gives a 14-byte array.
    while (last.getType() == ErrorCode.CONTINUE)
    {
      str = records.g();

      // Create an array to hold the data
      byte[] formulas2 = new byte[formulaData.length + str.getLength() - 1];

      System.arraycopy(formulaData, 0, formulas2, 0, formulaData.length);
      System.arraycopy(str.getData(), 1, formulas2, formulaData.length,
                       str.getLength() - 1);
      formulaData = formulas2;
      last = records.h();
    }

    parseStringValue(formulaData, es);
  }

  /**
   * Interface method which returns the contents of this formula record as an
   * excel formatted string
   *
   * @return The formula
   * @exception FormulaException
   */
  @Override
  public String getFormulaString() throws FormulaException
  {
    // Decoded once and cached, so later calls reuse decodedFormula without parsing again.
    if (decodedFormula == null)
    {
      // Initialize the data for the parser
      final byte[] fmla = new byte[formulaBytes.length - 22];
      System.arraycopy(formulaBytes, 22, fmla, 0, fmla.length);

      jxl.biff.formula.d fp =
        new jxl.biff.formula.d
        (fmla, this, sheet, externalRefs,
         getSheet().C0().W());
      fp.g();
      decodedFormula = fp.e();
    }
    return decodedFormula;
  }

  /**
   * Parses the string value from the data.
   * The option byte follows the character count and describes whether the
   * string is single byte or multi byte character
   *
   * @param formulaData the string data
   * @param es the external sheet
   */
  public final void parseStringValue(byte[] formulaData, ExternSheetTable es)
  {
    // The first two bytes hold the character count. A count of zero gives an empty string, and no
    // option byte is read.
    int chars = ByteUtils2.getInt(formulaData[0], formulaData[1]);

    if (chars == 0)
    {
      stringValue = "";
      return;
    }

    int pos = 2;
    byte optionFlags = formulaData[2];
    // Any bit above the low four set at index 2 means a one-byte count. Then byte 1 holds the
    // flags and characters start at 2. Otherwise they start at 3.
    if ((optionFlags & 0xf) != optionFlags)
    {
      // Single byte count - the option flags are in the second byte
      chars = ByteUtils2.getInt(formulaData[0], (byte) 0);
      optionFlags = formulaData[1];
    }
    else
    {
      pos = 3;
    }

    // Rich and far-east headers are skipped before the characters. A two-byte count with both
    // flags set starts at 3+2+4=9.
    boolean richString = (optionFlags & 0x8) != 0;
    boolean farEastFont = (optionFlags & 0x4) != 0;
    if (richString)
    {
      pos += 2;
    }
    if (farEastFont)
    {
      pos += 4;
    }

    // Bit 0 clear means 8-bit characters decoded with es. Set means 16-bit characters.
    boolean asciiEncoding = (optionFlags & 0x1) == 0;
    if (asciiEncoding)
    {
      stringValue = ByteUtils.getString(formulaData, chars, pos, es);
    }
    else
    {
      stringValue = ByteUtils.getUnicodeString(formulaData, chars, pos);
    }
  }
  
  /**
   * Interface method which returns the trimmed bytes for this formulas
   *
   * @return The bytes
   * @exception FormulaException
   */
  @Override
  public byte[] getTrimmedBytes()
    throws FormulaException
  {
    // Throws BIFF8_SUPPORTED when this check fails. Otherwise the first 6 bytes are dropped.
    if (!getSheet().C0().c().d0())
    {
      throw new FormulaException(FormulaException.BIFF8_SUPPORTED);
    }
    final byte[] fmla = new byte[formulaBytes.length - 6];
    System.arraycopy(formulaBytes, 6, fmla, 0, fmla.length);

    return fmla;
  }

  /**
   * Accessor for the cell type
   *
   * @return the cell type
   */
  @Override
  public CellType getType()
  {
    return CellType.STRING_FORMULA;
  }

  /**
   * Gets the string value
   *
   * @return the string value
   */
  @Override
  public String getStringValue()
  {
    return stringValue;
  }

  /**
   * Gets the value of this cell as a string
   *
   */
  @Override
  public String getValueAsString()
  {
    return stringValue;
  }

  /**
   * Constructs a record with an empty string value
   */
  public FormulaRecord(BiffRecord t, SheetRange si, 
                       SheetContext sh, NameRangeSource n, jxl.read.biff.f ws)
  {
    // No STRING record is read here, so the value stays empty.
    super(t, si, ws);
    sheet = sh;
    externalRefs = n;
    formulaBytes = getRecord().getData();
    stringValue = "";
  }
}
