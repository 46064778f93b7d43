package unnamed;

/**
 * Immutable field descriptor made of a name, a type code and a numeric id.
 */
public class TField {
  public TField() {
    // Empty name, type 0 and id 0.
    this("", (byte) 0, (short)0);
  }

  public TField(String name, byte type, short id) {
    this.fieldName = name;
    this.fieldType = type;
    this.fieldId = id;
  }

  /** The name of the field */
  public final String fieldName;

  /** The data type of the field */
  public final byte fieldType;

  /** The id of the field */
  public final short fieldId;

  @Override
  public String toString() {
    return "<TField name:'" + fieldName + "' type:" + fieldType + " field-id:" + fieldId + ">";
  }
}
