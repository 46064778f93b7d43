/*
 * Wraps a double in a Property tagged ErrorCode.CODE_38.
 */
package unnamed;

public class DoubleProperty extends Property {

    public DoubleProperty(double value) {
        super(ErrorCode.CODE_38, value);
    }
}
