/*
 * Declares no members of its own; everything comes from DialogConfig.
 */
package unnamed;

public class BaseHolder2 extends DialogConfig {
}
