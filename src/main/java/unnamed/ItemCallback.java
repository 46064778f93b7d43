package unnamed;

/**
 * on row by item callback
 *
 */
public interface ItemCallback {
    /**
     * dismissed
     */
    void onDismissed();

    /**
     * when row by item selected
     */
    void onItemSelected(int index, String name, String value);
}
