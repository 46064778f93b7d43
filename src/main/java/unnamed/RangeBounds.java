/*
 * Contract for a bounded range with an active flag, a value and integer start and end bounds.
 */
package unnamed;

public interface RangeBounds {
    boolean isActive();

    double getValue();

    boolean contains(double value);

    int getStart();

    int getEnd();
}
