/*
 * Integer span given by start and length, with an inclusive end.
 */
package unnamed;

public class IndexRange {
    public int start;
    public int length;

    public IndexRange() {
        this(0, 0);
    }

    public IndexRange(int start, int length) {
        this.start = start;
        this.length = length;
    }

    public boolean contains(int index) {
        // Example: start 4 and length 3 give end 6, so 4 through 6 match; length 0 makes end start
        // minus 1, so nothing matches.
        return index >= getStart() && index <= getEnd();
    }

    public int getLength() {
        return length;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return getStart() + getLength() - 1;
    }
}
