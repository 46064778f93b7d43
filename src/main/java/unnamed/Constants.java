/*
 * Groups shared constants in nested interfaces; the status codes are the consecutive ints 0
 * through 4.
 */
package unnamed;

public interface Constants {
    interface DisplayStrings {
        String SEPARATOR = " ";
        String DESC_SUFFIX = " desc";
    }

    interface StatusCodes {
        int CODE_0 = 0;
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
    }

}
