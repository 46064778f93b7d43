/*
 * Reads a boolean formula cell from its record's raw bytes. The constructor checks byte 6, takes
 * the stored result from byte 8 (true only when it equals 1), and keeps the whole byte array.
 * getFormula decodes the formula text from offset 22 on first use and caches it. getFormulaBytes
 * returns a copy of everything from offset 6, and only when the sheet's D0().d0() check passes.
 */
package unnamed;

import jxl.biff.formula.FormulaException;
import jxl.biff.formula.FormulaParser;

public class BooleanFormulaRecord extends CellValue implements PacketReader, FormulaData, BooleanFormulaCell {
    public String formulaString;
    public SheetContext externalSheet;
    public NameRangeSource workbookSettings;
    public boolean booleanValue;
    public byte[] rawData;

    public BooleanFormulaRecord(BiffRecord record, SheetRange sheetRange, SheetContext externalSheet, NameRangeSource workbookSettings, jxl.read.biff.f generalExecutionContext) {
        super(record, sheetRange, generalExecutionContext);
        this.externalSheet = externalSheet;
        this.workbookSettings = workbookSettings;
        this.booleanValue = false;

        rawData = getRecord().getData();
        Check.verify(rawData[6] != 2);
        booleanValue = rawData[8] == 1;
    }

    @Override
    public String getFormula() throws FormulaException {

        if (formulaString == null) {
            // Parsing is retried until it succeeds: if parse throws, formulaString stays null and
            // the next call parses again. For a 30-byte record the parser gets the 8 bytes at
            // offsets 22 to 29.
            byte[] formulaBytes = new byte[rawData.length - 22];
            System.arraycopy(rawData, 22, formulaBytes, 0, rawData.length - 22);

            FormulaParser parser = new FormulaParser(formulaBytes, this,
                    externalSheet, workbookSettings, getSheet().C0().W());

            parser.parse();
            formulaString = parser.getFormula();
        }
        return formulaString;
    }

    @Override
    public byte[] getFormulaBytes() throws FormulaException {
        if (!getSheet().D0().d0()) {
            throw new FormulaException(FormulaException.BIFF8_SUPPORTED);
        }
        byte[] formulaBytes = new byte[rawData.length - 6];
        System.arraycopy(rawData, 6, formulaBytes, 0, rawData.length - 6);
        return formulaBytes;
    }

    @Override
    public CellType getType() {
        return CellType.BOOLEAN_FORMULA;
    }

    @Override
    public boolean getValue() {
        return booleanValue;
    }

    @Override
    public String getStringValue() {
        return new Boolean(booleanValue).toString();
    }
}
