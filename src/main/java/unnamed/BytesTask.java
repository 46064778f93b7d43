/*
 * Wraps a byte array in ErrorInfo; getResult and getBytes both return getValue.
 */
package unnamed;

/**
 * Bytes task
 *
 */
public class BytesTask extends ErrorInfo<byte []> {

    @Override
    public Object getResult() {
        return getBytes();
    }

    public byte [] getBytes(){
        return getValue();
    }
}
