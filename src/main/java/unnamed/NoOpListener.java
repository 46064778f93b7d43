/*
 * Gives empty bodies to five Operand range and move callbacks, so a subclass overrides only those
 * it needs; being abstract, it cannot be instantiated itself.
 */
package unnamed;

public abstract class NoOpListener extends Operand {
    @Override
    public void onRangeChanged(int anchorPosition, int itemCount) {

    }

    @Override
    public void onRangeInserted(int positionStart, int itemCount, boolean shiftOrdering) {
    }

    @Override
    public void onRangeRemoved(int positionStart, int itemCount, boolean shiftOrdering) {
    }

    @Override
    public void onRangeUpdated(int anchorPosition, int itemCount, boolean shiftOrdering) {
    }

    @Override
    public void onItemMoved(int from, int to, boolean shiftOrdering) {

    }
}
