/*
 * Interface with a single untyped value that can be read and replaced.
 */
package unnamed;

public interface ValueHolder2 {
    Object getValue();

    void setValue(Object value);
}
