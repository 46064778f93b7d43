/*
 * Operator token with type code 5, printed as "<>" and carrying the NOT_EQUAL value type.
 */
package unnamed;

public class MissingArgToken extends OperatorToken
  implements FormulaTokenParser
{
  @Override
  public int getTypeCode() { return 5; }

  @Override
  public String getSymbol()
  {
    return "<>";
  }

  @Override
  public BooleanFlags getValueType()
  {
    return BooleanFlags.NOT_EQUAL;
  }
}
