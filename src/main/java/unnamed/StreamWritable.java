/*
 * Contract for content that writes itself to an OutputStream and has a label.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamWritable {

    long writeTo(OutputStream stream) throws IOException;

    String getLabel();
}
