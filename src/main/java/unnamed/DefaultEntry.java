/*
 * Builds a BaseEntry with 0 and an empty string, whatever adapterPosition is.
 */
package unnamed;

public final class DefaultEntry extends BaseEntry {
    public DefaultEntry(int adapterPosition) {
        super(0, "");
    }
}
