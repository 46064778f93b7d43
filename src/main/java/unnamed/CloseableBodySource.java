/*
 * Wraps a subclass-supplied ResponseSource2: inputStream() opens a stream from source() each call,
 * and close() shuts that source quietly.
 */
package unnamed;

import java.io.Closeable;
import java.io.InputStream;

public abstract class CloseableBodySource implements Closeable {

    public final InputStream inputStream() {
        return source().openStream();
    }

    @Override
    public void close() {
        StreamUtils.closeQuietly(source());
    }

    public abstract ResponseSource2 source();
}
