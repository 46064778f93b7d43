/*
 * Reports a status as a code, a message and a source code.
 */
package unnamed;

public interface StatusInfo {
    int getCode();

    String getMsg();

    int getSourceCode();
}
