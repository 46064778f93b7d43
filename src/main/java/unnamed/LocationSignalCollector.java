/*
 * Collects system signals of one listener type into a bounded in-memory buffer and writes them out
 * in batches. The listener callback passes each signal to the handler's thread, where addSignal
 * appends a timestamp and string pair and drops the oldest entry once config.maxSize is exceeded.
 * flush holds the write lock, takes a batch through ringBuffer, encodes each pair into the
 * FlatBuilder and returns the offset of the packed array. The four lifecycle methods register the
 * listener with IcecreamHostUtils while either of the paused and started flags is set.
 */
package unnamed;

import android.text.TextUtils;

import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.icecream.IcecreamSignalListener;
import com.amap.location.support.log.ALLog;

import java.util.ArrayList;
import java.util.List;

public class LocationSignalCollector extends BaseLocationHandler {
    public List<TimedPair<Long, String>> signalBuffer = new ArrayList<TimedPair<Long, String>>();
    public BatchSplitter<TimedPair<Long, String>> ringBuffer = new BatchSplitter<TimedPair<Long, String>>();
    public IcecreamSignalListener signalListener = new IcecreamSignalListener() {
        @Override
        public long getType() {
            return 0x00c0;
        }

        @Override
        public void onSignalReceive(final long timestamp, final Object... values) {
            // Nothing is recorded while handler is null; otherwise the pair is built and added on
            // the handler's thread, not the caller's. values[0] must be a String, or the cast
            // throws on that thread.
            AmapHandler handler = LocationSignalCollector.this.handler;
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        TimedPair<Long, String> pair = new TimedPair<Long, String>();
                        pair.first = timestamp;
                        pair.second = (String) values[0];
                        addSignal(pair);
                    }
                });
            }
        }
    };
    public ColumnInfo2 config;

    public LocationSignalCollector(AmapLooper looper, ColumnInfo2 config) {
        super(looper);
        this.config = config;
    }

    /**
     * start and pause share one listener. Starting with both flags false, whichever runs first
     * registers it, and it is removed only when the last set flag is cleared. Example: start then
     * pause registers once; a following stop leaves started set and keeps the listener; resume
     * then removes it.
     */
    @Override
    public void start() {
        if (!paused && !started) {
            IcecreamHostUtils.addSystemSignalListener(signalListener);
        }
        paused = true;
    }

    @Override
    public void stop() {
        if (paused && !started) {
            IcecreamHostUtils.removeSystemSignalListener(signalListener);
        }
        paused = false;
    }

    @Override
    public void pause() {
        if (!started && !paused) {
            IcecreamHostUtils.addSystemSignalListener(signalListener);
        }
        started = true;
    }

    @Override
    public void resume() {
        if (started && !paused) {
            IcecreamHostUtils.removeSystemSignalListener(signalListener);
        }
        started = false;
    }

    /**
     * Returns -1 when encoding throws; the exception is logged and the lock is still released.
     */
    public int flush(FlatBuilder builder) {
        int offset = -1;
        lock.writeLock().lock();
        try {
            List<TimedPair<Long, String>> list = ringBuffer.takeBatch(signalBuffer);
            int[] intArray = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                TimedPair<Long, String> item = list.get(i);
                int offsetName = builder.getStringIndex(
                        (TextUtils.isEmpty(item.second) ? "null" : item.second));
                intArray[i] = SignalEncoder.encodeSignal(builder,
                        item.elapsedTime, item.wallTime, item.first, offsetName);
            }
            offset = ProtoFieldWriter.writePackedIntArray10(builder, intArray);
            list.clear();
        } catch (Exception e) {
            ALLog.e(moduleName, e);
        } finally {
            lock.writeLock().unlock();
        }
        return offset;
    }

    public final void addSignal(TimedPair<Long, String> item) {
        // Taking the read lock makes this wait while flush holds the write lock.
        lock.readLock().lock();
        try {
            signalBuffer.add(item);
            // Once the buffer passes config.maxSize, the oldest entry is dropped, so it holds at
            // most maxSize items. With maxSize 2, adding a, b and c leaves b and c.
            if (signalBuffer.size() > config.maxSize) {
                signalBuffer.remove(0);
            }
        } finally {
            lock.readLock().unlock();
        }
    }
}
