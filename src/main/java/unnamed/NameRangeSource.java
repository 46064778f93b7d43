/*
 * Looks up named ranges by name or by index; nameAt may throw NameRangeException.
 */
package unnamed;

import jxl.biff.NameRangeException;

public interface NameRangeSource {
    int indexOf(String name);

    String nameAt(int index) throws NameRangeException;

    NameRange rangeAt(int index);
}
