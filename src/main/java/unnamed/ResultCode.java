/*
 * Registry of integer result codes: each constructed instance appends itself to allValues, and
 * fromCode scans that array for a matching code.
 */
package unnamed;

/**
 * 结果码，按数值查找
 */
public final class ResultCode {

    public int code;

    /**
     * Must stay declared before the constants: static fields initialise in order, so each
     * constant's constructor appends to this array.
     */
    public static ResultCode[] allValues = new ResultCode[0];

    public final static ResultCode ZERO = new ResultCode(0);
    public final static ResultCode SEVENTY_FIVE = new ResultCode(75);

    public final static ResultCode CODE_201 = new ResultCode(201);
    public final static ResultCode CODE_202 = new ResultCode(202);

    public final static ResultCode UNKNOWN = new ResultCode(-1);

    public ResultCode(int code) {
        this.code = code;

        int length = allValues.length;
        // Grows the array by one per instance, copying the existing entries first.
        ResultCode[] newValues = new ResultCode[length + 1];
        System.arraycopy(allValues, 0, newValues, 0, length);
        allValues = newValues;

        allValues[newValues.length - 1] = this;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the first registered match, or UNKNOWN when none matches; e.g. fromCode(75) gives
     * SEVENTY_FIVE.
     */
    public static ResultCode fromCode(int code) {
        ResultCode re = UNKNOWN;
        boolean find = false;

        int i = 0;
        while (i < allValues.length && !find) {
            ResultCode ec = allValues[i];
            if (ec.code == code) {
                re = allValues[i];
                find = true;
                break;
            }
            i++;
        }

        return re;
    }

}
