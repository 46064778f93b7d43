/*
 * Supplies a primary and a secondary text string on demand.
 */
package unnamed;

public interface TextProvider {

    String getPrimaryText();
    String getSecondaryText();
}
