/*
 * A fixed set of named cell kinds held as shared constants, with toString returning the
 * description text. equals is not overridden, so two instances match only if they are the same
 * object.
 */
package unnamed;

public final class CellType {
    public static final CellType BOOLEAN = new CellType("Boolean");
    public static final CellType BOOLEAN_FORMULA = new CellType("Boolean Formula");
    public static final CellType DATE = new CellType("Date");
    public static final CellType DATE_FORMULA = new CellType("Date Formula");
    public static final CellType EMPTY = new CellType("Empty");
    public static final CellType ERROR = new CellType("Error");

    public static final CellType LABEL = new CellType("Label");
    public static final CellType NUMBER = new CellType("Number");
    public static final CellType NUMERICAL_FORMULA = new CellType("Numerical Formula");
    public static final CellType STRING_FORMULA = new CellType("String Formula");
    public static final CellType FORMULA_ERROR = new CellType("Formula Error");

    /**
     * The constructor is public, so a new instance with the same text as a constant is still a
     * different object from it.
     */
    public CellType(String s) {
        description = s;
    }

    @Override
    public String toString() {
        return description;
    }

    public String description;
}
