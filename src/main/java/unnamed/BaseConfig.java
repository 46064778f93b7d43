/*
 * DialogConfig subclass that adds nothing beyond an empty no-argument constructor.
 */
package unnamed;

public class BaseConfig extends DialogConfig {
    public BaseConfig() {
    }
}
