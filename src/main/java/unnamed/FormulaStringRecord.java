/*
 * Builds the stored bytes of a formula cell whose result is a string. getFormulaData parses the
 * cell contents in quotes as a string constant against the workbook, falls back to the constant
 * "ERROR" when that fails, and appends a 16-byte header plus the parsed tokens after the cell data
 * from the superclass. getString hands off to the read formula, cast to StringFormulaValue.
 */
package unnamed;

import jxl.biff.formula.FormulaException;

public class FormulaStringRecord extends NumberFormulaRecord implements StringFormulaValue {

    public static Logger2 LOGGER = Logger2.getLogger(NumberFormulaRecord.class);

    public FormulaStringRecord(CellRecordData cell) {
        super(cell);
    }

    @Override
    public byte[] getFormulaData() {
        byte[] numberData = super.getCellData();

        WorkbookModel workbook = getSheet().getWorkbook();
        jxl.biff.formula.FormulaParser fr = new jxl.biff.formula.FormulaParser("\"" + getContents() + "\"",
                workbook, workbook, workbook.getSettings());
        try {
            fr.parse();
        } catch (FormulaException e) {
            LOGGER.warn(e.getMessage());
            // The formula didn't parse.  Suppress the error and put "ERROR" in
            // the cell
            fr =
                    new jxl.biff.formula.FormulaParser("\"ERROR\"", workbook, workbook,
                            workbook.getSettings());
            try {
                fr.parse();
            } catch (FormulaException e2) {
                // This is reached only when the fixed "ERROR" constant also fails to parse.
                Check.verify(false);
            }
        }

        byte[] formulaBytes = fr.getBytes();

        // Token length goes as a short at offset 14 and the tokens start at 16; 5 token bytes give
        // a 21-byte record.
        byte[] record = new byte[formulaBytes.length + 16];

        ByteUtils2.writeShort(formulaBytes.length, record, 14);
        System.arraycopy(formulaBytes, 0, record, 16, formulaBytes.length);

        // Set the type (bytes 8 and 9) to indicate a string record
        record[8] |= 2;
        // Now merge the numerical data in
        byte[] data = new byte[numberData.length + record.length];

        // Cell data comes first, so the result is numberData.length + 16 + the token length bytes
        // long.
        System.arraycopy(numberData, 0, data, 0, numberData.length);
        System.arraycopy(record, 0, data, numberData.length, record.length);

        // These indexes are into the combined array, so they fall in the numberData part whenever
        // that part is longer than 13 bytes.
        data[6] = 0;
        data[12] = (byte) 0xff;
        data[13] = (byte) 0xff;

        return data;
    }

    @Override
    public String getString() {
        return ((StringFormulaValue) getReadFormula()).getString();
    }
}
