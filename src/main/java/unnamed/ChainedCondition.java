/*
 * Forms a singly linked chain of conditions through next. isAccepted checks the rest of the chain
 * first and calls this link's matchesSelf only when the rest accepts. The limit and flag calls
 * just pass down to next and stop at the tail, unless a subclass overrides them.
 */
package unnamed;

public abstract class ChainedCondition {
    public ChainedCondition next;

    public ChainedCondition() {}

    public int getMaxLimit() {
        int limit = Integer.MAX_VALUE;
        if (this.next != null) {
            limit = next.getMaxLimit();
        }

        // With no next link, this returns Integer.MAX_VALUE.
        return Math.min(Integer.MAX_VALUE, limit);
    }

    public void applyLimit(int maxIndex) {
        if (this.next != null) {
            next.applyLimit(maxIndex);
        }
    }

    public void propagateFlag(boolean flag) {
        if (this.next != null) {
            next.propagateFlag(flag);
        }
    }

    public final boolean isAccepted() {
        boolean isAcceptedNext = true; // accepted when there is no next condition

        if (this.next != null) {
            isAcceptedNext = next.isAccepted();
        }

        if (!isAcceptedNext) {
            return false;
        }

        return matchesSelf();
    }

    public abstract boolean matchesSelf();
    public ChainedCondition(ChainedCondition nextCondition) {
        this.next = nextCondition;
    }
}
