package unnamed;

/**
 * A view whose content the user can be allowed or not allowed to edit.
 */
public interface EditEnabledView {

    boolean isEditEnabled();

    void setEditEnabled(boolean editEnabled);
}
