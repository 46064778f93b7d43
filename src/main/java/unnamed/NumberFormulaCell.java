/*
 * Number cell whose value and format are read from its formula source; getBytes serialises it as
 * the cell data followed by a formula block made by re-parsing the numeric value as a formula.
 */
package unnamed;

import java.text.NumberFormat;

import jxl.biff.formula.FormulaException;
import jxl.biff.formula.FormulaParser;

public class NumberFormulaCell extends NumberCell implements NumberValue {
    public static Logger2 LOGGER = Logger2.getLogger(NumberFormulaCell.class);


    public NumberFormulaCell(ReadFormulaData copy) {
        super(copy);
    }

    @Override
    public NumberFormat getNumberFormat() {
        return ((NumberValue) getFormulaSource()).getNumberFormat();
    }

    @Override
    public double getValue() {
        return ((NumberValue) getFormulaSource()).getValue();
    }

    @Override
    public byte[] getBytes() {
        byte[] celldata = super.getCellData();

        WorkbookHandle es = getSheet().getWorkbook();
        FormulaParser fv =
                new FormulaParser(Double.toString(getValue()), es, es, es.getSettings());

        try {
            // On a parse failure only a warning is logged, and whatever bytes the parser then
            // returns are still written.
            fv.parse();
        } catch (FormulaException e) {LOGGER.warn(e.getMessage());
        }

        byte ftokens[] = fv.getBytes();
        // Sixteen header bytes precede the tokens; for example 5 token bytes give a 21-byte block.
        int formulaLength = ftokens.length + 16;

        // Formula block: token length at offset 14, tokens from offset 16
        byte[] formulaData = new byte[formulaLength];
        IntegerUtils.writeTwoBytes(ftokens.length, formulaData, 14);
        System.arraycopy(ftokens, 0, formulaData, 16, ftokens.length);

        formulaData[8] |= 2; // option flags

        // Cell data followed by the formula block
        byte[] data2 = new byte[celldata.length + formulaLength];
        System.arraycopy(celldata, 0, data2, 0, celldata.length);
        System.arraycopy(formulaData, 0, data2, celldata.length, formulaLength);

        // The value is written as a double at offset 6 of the combined array, after both copies
        // are done.
        DoubleByteConverter.writeDouble(getValue(), data2, 6);

        return data2;
    }
}
