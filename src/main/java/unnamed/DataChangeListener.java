package unnamed;

/**
 * Told when the road submit list's items change, so the host can refresh what depends on them.
 */
public interface DataChangeListener {
    void updateSubmitButton();
}
