/*
 * Immutable pair of a byte kind and an int value; the no-argument form gives kind 0, value 0.
 */
package unnamed;

public final class TypedValue2 {
    public final byte kind;
    public final int value;

    public TypedValue2() {
        this((byte) 0, 0);
    }

    public TypedValue2(byte kind, int value) {
        this.kind = kind;
        this.value = value;
    }
}
