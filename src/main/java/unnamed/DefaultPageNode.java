/*
 * Page node that reports type 3, the "/" separator and the default boolean flags.
 */
package unnamed;

public class DefaultPageNode extends PageNodeBase implements FormulaTokenParser {

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String getSeparator() {
        return "/";
    }

    @Override
    public BooleanFlags getFlags() {
        return BooleanFlags.DEFAULT;
    }
}
