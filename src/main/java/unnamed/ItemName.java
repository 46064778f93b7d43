/*
 * Named implementation holding one public, mutable string value.
 */
package unnamed;

public class ItemName implements Named {
    public String value;
}
