/*
 * Holds an error message and formats it as "stream:error (message)".
 */
package unnamed;

public class StreamError {

    public String message;

    public StreamError(String msg) {
        this.message = msg;
    }

    @Override
    public String toString() {
        return "stream:error (" + message + ")";
    }

}
