/*
 * Defines a copy between positions of two PointSequence objects, plus a completion check.
 */
package unnamed;

public interface CopyOperation {

    void copy(PointSequence src, int srcPos, PointSequence dest, int destPos);

    boolean isDone();

}
