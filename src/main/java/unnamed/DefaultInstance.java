/*
 * Creates an EdgeMode by passing null to its constructor.
 */
package unnamed;

/**
 * 默认实例
 */
public final class DefaultInstance extends EdgeMode {

    public DefaultInstance() {
        super(null);
    }
}
