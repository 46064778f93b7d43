/*
 * A DataSource that can be read fully as bytes or text, or opened as a stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface ResponseSource2 extends DataSource {

  byte[] readBytes() throws IOException;
  String readString() throws IOException;

  InputStream openStream();

}
