/*
 * Property for a double setting, passing its default with ErrorCode.CODE_41.
 */
package unnamed;

/**
 * 浮点型配置
 */
public class DoubleValueOption extends Property {
    public DoubleValueOption(double defaultValue) {
        super(ErrorCode.CODE_41, defaultValue);
    }
}
