/*
 * Formula node for a double value; subclasses supply getNumber(), and appendTo writes it via
 * Double.toString.
 */
package unnamed;

/**
 * 表示公式中的双精度浮点数
 */
public abstract class DoubleValueNode extends NoOpListener implements FormulaTokenParser {

    @Override
    public void appendTo(StringBuffer buffer) {
        buffer.append(Double.toString(getNumber()));
    }

    /**
     * 获取表示的双精度浮点数
     */
    public abstract double getNumber();
}
