/*
 * Operand that owns an ordered array of child operands, with subclasses supplying operand
 * collection and priority.
 */
package unnamed;

import java.util.Stack;

public abstract class CompositeNode extends Operand {
    public Operand[] children;

    public CompositeNode() {
        children = new Operand[0];
    }

    public abstract void collectOperands(Stack s);

    public abstract int getPriority();

    public void addChild(Operand child) {
        child.setParent(this);

        // Each add copies into an array one slot longer, so an array returned earlier by
        // getChildren does not see children added later.
        Operand[] oldChildren = children;
        children = new Operand[oldChildren.length + 1];

        System.arraycopy(oldChildren, 0, children, 0, oldChildren.length);

        children[this.children.length - 1] = child;
    }

    public Operand[] getChildren() {
        return children;
    }

    public void runChildren() {
        for (int cnt = 0; cnt < children.length; cnt++)
            children[cnt].refresh();
    }
}
