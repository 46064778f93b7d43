/*
 * Wraps a double value in a DoubleRecordBase tagged with ErrorCode.CODE_39.
 */
package unnamed;

public class DoubleParameter extends DoubleRecordBase {

    public DoubleParameter(double value) {
        super(ErrorCode.CODE_39, value);
    }
}
