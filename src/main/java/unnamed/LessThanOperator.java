/*
 * Binary "<" comparison operator with priority 5 that maps to the LESS_THAN token.
 */
package unnamed;

public class LessThanOperator extends BinaryOperation implements FormulaTokenParser
{
  @Override
  public String getSymbol()
  {
    return "<";
  }

  @Override
  public int getPriority()
  {
    return 5;
  }

  @Override
  public BooleanFlags getToken()
  {
    return BooleanFlags.LESS_THAN;
  }
}
