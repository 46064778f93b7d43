/*
 * Callback notified with a DoubleRange's previous and new value.
 */
package unnamed;

public interface ChangeListener {
    
    void onChanged(DoubleRange oldRange, DoubleRange newRange);
}
