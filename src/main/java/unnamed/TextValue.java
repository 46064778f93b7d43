/*
 * Holds one mutable string in a public field; the value may be null.
 */
package unnamed;

public class TextValue {
  public String value;

  public TextValue(String value) {
    this.value = value;
  }
}
