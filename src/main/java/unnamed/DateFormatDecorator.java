package unnamed;

import java.text.DateFormat;
import java.util.Date;

/**
 * Every date accessor casts the wrapped formula to DateCell. Wrapping anything else throws
 * ClassCastException on first use.
 */
public class DateFormatDecorator extends NumberCell
  implements DateCell
{
  public DateFormatDecorator(FormulaData nc)
  {
    super(nc);
  }
  
  /**
   * Gets the date format
   * @return the date format
   */
  @Override
  public DateFormat getDateFormat()
  {
    return ((DateCell)getWrappedFormula()).getDateFormat();
  }

  /**
   * Accessor for the date flag of the wrapped cell
   *
   * @return the flag of the wrapped cell
   */
  @Override
  public boolean isDateEnabled()
  {
    return ((DateCell)getWrappedFormula()).isDateEnabled();
  }

  /**
   * Accessor for the date value of this number
   *
   * @return the date
   */
  @Override
  public Date getDate()
  {
    return ((DateCell)getWrappedFormula()).getDate();
  }
}
