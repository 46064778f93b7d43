/*
 * Mutable holder for a single long maxId, which is zero unless set through the constructor.
 */
package unnamed;

public class MaxIdHolder {
    public long maxId;

    public MaxIdHolder() {
    }

    public MaxIdHolder(long maxId) {
        this.maxId = maxId;
    }
}
