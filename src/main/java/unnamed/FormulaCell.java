package unnamed;

import jxl.biff.formula.FormulaException;

/**
 * A superclass for the various formulas in the spreadsheet
 */
public abstract class FormulaCell extends BaseCell implements Formula {
  /**
   * Constructor
   *
   * @param t  the record containing the formula
   */
  public FormulaCell(BiffRecord t, SheetRange fr, SheetContext si, NameRangeSource externalSheet,
      jxl.read.biff.f file, int xfi) {
    // si, externalSheet and xfIndex are assigned only after the superclass constructor returns.
    super(t, fr, file);
    this.si = si;
    this.externalSheet = externalSheet;
    this.xfIndex = xfi;
  }

  /**
   * Gets the raw byte data
   *
   * @return the raw byte data
   */
  public final byte[] getFormulaBytes() {
    // Returns the array itself, so changes by the caller affect this cell.
    return formulaBytes;
  }

  /**
   * Gets the formula string, parsing it on first use
   *
   * @return the formula string
   */
  public String getFormulaString() throws FormulaException {
    // Built on first call and cached. setFormulaBytes does not clear the cache, so an earlier
    // string stays.
    if (formulaString == null) {
      // Needs getSheet() to reach a workbook for its settings.
      jxl.biff.formula.d p = new jxl.biff.formula.d(formulaBytes, this, si, externalSheet, getSheet().getWorkbook()
          .getSettings());
      p.g();
      formulaString = p.e();
    }

    return formulaString;
  }

  /**
   * Gets the record of this cell
   *
   * @return the record
   */
  @Override
  public BiffRecord getRecord() {
    return super.getRecord();
  }

  /**
   * Gets the SheetContext of this Formula Cell
   *
   * @return the SheetContext
   */
  public final SheetContext getWorkbookSettings() {
    // Returns si, the SheetContext given to the constructor.
    return si;
  }

  /**
   * Gets the XF index associate with this formula
   *
   * @return the xf index
   */
  public final int getXfIndex() {
    return xfIndex;
  }

  /**
   * Accessor for the name ranges
   *
   * @return  the name records
   */
  public final NameRangeSource getExternalSheets() {
    return externalSheet;
  }

  /**
   * Sets the bytes associated with the formula
   *
   * @param d the data to set
   */
  public void setFormulaBytes(byte[] d) {
    formulaBytes = d;
  }
  
  /**
   * The raw byte data
   */
  public byte[] formulaBytes;
  /**
   * The compiled formula string
   */
  public String formulaString;
  /**
   * The SheetContext for this cell
   */
  public SheetContext si;
  /**
   * The XF index
   */
  public int xfIndex;
  /**
   * The external sheet reference
   */
  public NameRangeSource externalSheet;
}
