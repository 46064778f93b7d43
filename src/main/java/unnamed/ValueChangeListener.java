/*
 * Callback that receives an integer value when that value changes.
 */
package unnamed;

public interface ValueChangeListener {

    void onValueChanged(int value);

}
