/*
 * Callback that receives the index of the item just selected.
 */
package unnamed;

public interface SelectionListener {

    void onSelected(int selectedPosition);
}
