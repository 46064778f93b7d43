/*
 * Wraps another InputStream so one wrapper object can be reused. Every call is delegated, and
 * IOExceptions from read and skip are stored before being rethrown. obtain takes a wrapper from a
 * shared pool, or makes a new one, and attaches the stream; release detaches it and puts the
 * wrapper back. Pool access is synchronized on the pool itself. A released wrapper must not be
 * used again, since its calls would reach a null stream.
 */
package unnamed;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * A reusable {@link InputStream} that wraps an additional {@link InputStream} in order to allow
 * pooling of a single object.
 */
public final class PooledInputStream extends InputStream {
    @GuardedBy("POOL")
    public static final Queue<PooledInputStream> pool = ObjectUtils.createQueue(0);

    public @Nullable IOException exception;
    public @Nullable InputStream stream;




    public static void clearPool() {
        synchronized (pool) {
            while (!pool.isEmpty()) {
                pool.remove();
            }
        }
    }

    @NonNull
    public static PooledInputStream obtain(@NonNull InputStream is) {
        PooledInputStream result;
        synchronized (pool) {
            // Only the poll needs the lock; creating and attaching happen outside it.
            result = pool.poll();
        }
        if (result == null) {
            result = new PooledInputStream();
        }
        result.setStream(is);
        return result;
    }

    @Nullable
    public IOException getException() {
        return exception;
    }

    public void release() {
        // Does not close the wrapped stream; it only drops the reference and the recorded
        // exception.
        exception = null;
        stream = null;
        synchronized (pool) {
            pool.offer(this);
        }
    }

    public void setStream(@NonNull InputStream is) {
        this.stream = is;
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public void mark(int readlimit) {
        stream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            return stream.read();
        } catch (IOException e) {
            // Kept for getException until release clears it; available, mark, reset and close do
            // not record failures.
            exception = e;
            throw e;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public long skip(long n) throws IOException {
        try {
            return stream.skip(n);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return stream.read(buffer);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int byteCount) throws IOException {
        try {
            return stream.read(buffer, offset, byteCount);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }
}
