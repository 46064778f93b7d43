package unnamed;

import jxl.biff.formula.FormulaException;

/**
 * A cell whose text is a formula; reading it can throw FormulaException.
 */
public interface FormulaProvider extends Cell2
{
  /**
   * Gets the formula for this cell
   *
   * @exception FormulaException
   */
  public String getFormula() throws FormulaException;
}
