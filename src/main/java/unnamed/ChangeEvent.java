/*
 * Carries a string type that names what changed. The constants give the known values for photo,
 * valid, child page, dynamic child, SP and observed-field changes, and the type can be changed
 * after construction.
 */
package unnamed;

public class ChangeEvent {

    public static final String PHOTO_CHANGE = "PhotoChange";
    public static final String VALID_CHANGE = "ValidChange";
    public static final String CHILD_PAGE_CHANGE = "ChildPageChange";
    public static final String DYNAMIC_CHILD_CHANGE = "DynamicChildChange";

    public static final String SP_CHANGE = "SPChange";
    public static final String OBSERVE_FIELD_CHANGE = "ObserveFieldChange";
    public String type;


    public ChangeEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
