/*
 * Postfix percent operator with precedence 5 and a single operand. prepare and appendTo delegate
 * to that operand, and appendTo adds the symbol after it, so an operand printing 50 gives 50%.
 */
package unnamed;

public class PercentToken
extends FormulaToken
implements FormulaTokenParser
{
    @Override
    public BooleanFlags getFlags() {
        return BooleanFlags.PERCENT;
    }

    @Override
    public String getSymbol() {
        return "%";
    }

    @Override
    public int getPrecedence() {
        return 5;
    }

    @Override
    public void prepare() {
        getOperands()[0].prepare();
    }

    @Override
    public void appendTo(StringBuffer out) {
        getOperands()[0].appendTo(out);
        out.append(getSymbol());
    }
}
