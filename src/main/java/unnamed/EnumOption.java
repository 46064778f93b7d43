/*
 * An EnumBase value that carries a category and a label. Its create hands this option and the
 * context to a new ProtocolRunner, and its equality also compares both strings, with two nulls
 * counting as equal.
 */
package unnamed;

public class EnumOption extends EnumBase {

  public final String category;
  public final String label;

  public EnumOption(String name, int code, String category, String label) {
    super(name, code, null, 0, false);
    this.category = category;
    this.label = label;
  }

  @Override
  public ProtocolTask create(ProtocolContext protocolContext) {
    return new ProtocolRunner(protocolContext, this);
  }

  @Override
  @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof EnumOption)) {
      return false;
    }
    // EnumBase's own equality must hold before the category and label are compared.
    if (!super.equals(o)) {
      return false;
    }

    EnumOption that = (EnumOption) o;

    if (category != null ? !category.equals(that.category) : that.category != null) {
      return false;
    }
    return label != null ? label.equals(that.label) : that.label == null;
  }
}
