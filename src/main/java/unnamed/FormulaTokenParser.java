/*
 * Contract for parsing one formula token from a byte array at a position.
 */
package unnamed;

import jxl.biff.formula.FormulaException;

public interface FormulaTokenParser {

    int parseToken(byte[] data, int pos) throws FormulaException;
}
