/*
 * Lists the stages of a check, from unchecked through checking to its outcomes.
 */
package com.alsavio.slam.data;

public enum CheckState {
    UNCHECKED,
    CHECKING,
    CHECK_SUCCESS,
    CHECK_FAILED,
    NET_ERROR,
}
