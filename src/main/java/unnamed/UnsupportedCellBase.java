/*
 * Leaves subclasses to provide the left and right cells. Each of the nine operations it overrides
 * (row and column insert and remove, reference adjustment, byte and string output, precedence and
 * operand collection) does nothing but call Check.verify(false).
 */
package unnamed;

import java.util.Stack;

public abstract class UnsupportedCellBase extends CompositeNode {

    public abstract CompositeNode getLeftCell();

    public abstract CompositeNode getRightCell();

    @Override
    public void rowInserted(int sheetIndex, int position, boolean currentSheet) {
        Check.verify(false);
    }

    @Override
    public void columnInserted(int sheetIndex, int position, boolean currentSheet) {
        Check.verify(false);
    }

    @Override
    public byte[] getBytes() {
        Check.verify(false);
        // This is reached only if Check.verify(false) returns, and then the caller gets null
        // bytes.
        return null;
    }

    @Override
    public void adjustRelativeReferences(int columnOffset, int rowOffset) {
        Check.verify(false);
    }

    @Override
    public void getString(StringBuffer sb) {
        Check.verify(false);
    }

    @Override
    public int getPrecedence() {
        Check.verify(false);
        // Likewise, 0 is returned only if Check.verify(false) returns.
        return 0;
    }

    @Override
    public void rowRemoved(int sheetIndex, int position, boolean currentSheet) {
        Check.verify(false);
    }

    @Override
    public void columnRemoved(int sheetIndex, int position, boolean currentSheet) {
        Check.verify(false);
    }

    @Override
    public void getOperands(Stack s) {
        Check.verify(false);
    }

}
