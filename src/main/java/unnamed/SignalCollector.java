/*
 * Collects Bluetooth beacon scans into a bounded list of batches and encodes them into a binary
 * builder. Depending on config.signal, it listens either to the host's system signal feed or to
 * iBeacon updates from the signal manager, and wraps each received list in a CachedLocation.
 * addBatch keeps at most config.size batches, and encodeBatches serializes a snapshot of them. The
 * two lock sides keep additions and encoding from overlapping. The lifecycle methods flip the
 * paused and started flags, and a listener is registered only while both flags are false.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.bluetooth.AmapBluetooth;
import com.amap.location.support.bean.bluetooth.AmapBluetoothIBeacon;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.icecream.IcecreamSignalListener;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.bluetooth.AmapIBeaconListener;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SignalCollector extends BaseLocationHandler {
    public SystemSignalConfig config;
    /**
     * Bounded by config.size in addBatch, oldest first.
     */
    public List<CachedLocation<List<AmapBluetooth>>> batches = new ArrayList();
    public BatchSplitter<CachedLocation<List<AmapBluetooth>>> batchSnapshot = new BatchSplitter<>();
    /**
     * Listener for the signal-manager path, used when config.signal is not 1; its scan interval
     * comes from config.interval.
     */
    public AmapIBeaconListener iBeaconListener = new AmapIBeaconListener() { // from class: unnamed.SignalCollector.1
        @Override // com.amap.location.support.signal.bluetooth.AmapIBeaconListener
        public int getBluetoothType() {
            return 2;
        }

        @Override // com.amap.location.support.signal.bluetooth.AmapIBeaconListener
        public long getInterval() {
            return SignalCollector.this.config.interval;
        }

        @Override // com.amap.location.support.signal.bluetooth.AmapIBeaconListener
        public void onBluetoothChanged(int types, List<AmapBluetooth> bluetooths) {
            // Only lists of the type it asks for (2) and with at least one entry become a batch.
            if (types == 2 && bluetooths != null && bluetooths.size() > 0) {
                CachedLocation cache = new CachedLocation();
                cache.data = bluetooths;
                SignalCollector.this.addBatch(cache);
            }
        }
    };
    public IcecreamSignalListener systemSignalListener = new IcecreamSignalListener() { // from class: unnamed.SignalCollector.2
        @Override // com.amap.location.support.icecream.IcecreamSignalListener
        public long getType() {
            return 32L;
        }

        @Override // com.amap.location.support.icecream.IcecreamSignalListener
        public void onSignalReceive(final long eventTime, final Object... params) {
            // With no handler the event is dropped; otherwise the batch is added on the handler's
            // thread.
            AmapHandler handler = SignalCollector.this.handler;
            if (handler != null) {
                handler.post(new Runnable() { // from class: unnamed.SignalCollector.2.1
                    @Override // java.lang.Runnable
                    public void run() {
                        try {
                            CachedLocation cache = new CachedLocation();
                            // The beacon list is taken from params[1]; a short array or a non-list
                            // value throws here, and the error is only logged.
                            cache.data = (List) params[1];
                            SignalCollector.this.addBatch(cache);
                        } catch (Exception e) {
                            ALLog.e(BaseLocationHandler.moduleName, e);
                        }
                    }
                });
            }
        }
    };

    public SignalCollector(AmapLooper looper, ColumnInfo info) {
        super(looper);
        this.config = (SystemSignalConfig) info;
    }

    /**
     * Holding the read side keeps this from running while encodeBatches holds the write side. With
     * size 20, the 21st addition removes index 0, leaving 20.
     */
    public final void addBatch(CachedLocation<List<AmapBluetooth>> batch) {
        this.lock.readLock().lock();
        try {
            this.batches.add(batch);
            if (this.batches.size() > this.config.size) {
                this.batches.remove(0);
            }
        } finally {
            this.lock.readLock().unlock();
        }
    }

    /**
     * Registers only when both flags are false and a handler exists. The Bluetooth path also
     * requires Bluetooth to be enabled. Paused is then set even if nothing was registered.
     */
    @Override // unnamed.BaseLocationHandler
    public void start() {
        if (!this.paused && !this.started && this.handler != null) {
            if (this.config.signal == 1) {
                IcecreamHostUtils.addSystemSignalListener(this.systemSignalListener);
            } else if (AmapContext.getSignalManager().getBluetooth().isBluetoothEnable()) {
                AmapContext.getSignalManager().getBluetooth().requestIBeaconUpdate(this.iBeaconListener, this.handler.getLooper());
            }
        }
        this.paused = true;
    }

    /**
     * Unregisters only when paused is set and started is clear, then clears paused.
     */
    @Override // unnamed.BaseLocationHandler
    public void stop() {
        if (this.paused && !this.started) {
            if (this.config.signal == 1) {
                IcecreamHostUtils.removeSystemSignalListener(this.systemSignalListener);
            } else {
                AmapContext.getSignalManager().getBluetooth().removeIBeaconUpdate(this.iBeaconListener);
            }
        }
        this.paused = false;
    }

    /**
     * Registers like start, but under the same both-clear condition it sets started instead of
     * paused.
     */
    @Override // unnamed.BaseLocationHandler
    public void pause() {
        if (!this.started && !this.paused && this.handler != null) {
            if (this.config.signal == 1) {
                IcecreamHostUtils.addSystemSignalListener(this.systemSignalListener);
            } else if (AmapContext.getSignalManager().getBluetooth().isBluetoothEnable()) {
                AmapContext.getSignalManager().getBluetooth().requestIBeaconUpdate(this.iBeaconListener, this.handler.getLooper());
            }
        }
        this.started = true;
    }

    /**
     * Unregisters only when started is set and paused is clear, then clears started.
     */
    @Override // unnamed.BaseLocationHandler
    public void resume() {
        if (this.started && !this.paused) {
            if (this.config.signal == 1) {
                IcecreamHostUtils.removeSystemSignalListener(this.systemSignalListener);
            } else {
                AmapContext.getSignalManager().getBluetooth().removeIBeaconUpdate(this.iBeaconListener);
            }
        }
        this.started = false;
    }

    /**
     * Returns the builder offset of the packed list of batch spans, or -1 if anything throws.
     */
    public int encodeBatches(ArgEncoder builder) {
        int result = -1;
        this.lock.writeLock().lock();
        try {
            // BatchSplitter decides which batches are encoded now, and the write lock holds off
            // addBatch until encoding ends.
            List<CachedLocation<List<AmapBluetooth>>> readyBatches = this.batchSnapshot.takeBatch(this.batches);
            int[] innerOffsets = new int[readyBatches.size()];
            for (int i = 0; i < readyBatches.size(); i++) {
                CachedLocation<List<AmapBluetooth>> batch = readyBatches.get(i);
                long utcTime = batch.utcTime;
                long tickTime = batch.tickTime;
                List<AmapBluetooth> bluetooths = batch.data;
                // Sized to the full list, so entries that are not AmapBluetoothIBeacon leave their
                // slot at 0 in the vector.
                int[] blueOffsets = new int[bluetooths.size()];
                for (int j = 0; j < bluetooths.size(); j++) {
                    AmapBluetooth blue = bluetooths.get(j);
                    if (blue instanceof AmapBluetoothIBeacon) {
                        AmapBluetoothIBeacon ibBean = (AmapBluetoothIBeacon) blue;
                        // Name and uuid strings go into the builder before the beacon itself
                        // because encodeIBeacon takes their offsets; null or empty values become
                        // an empty string.
                        String name = TextUtils.isEmpty(ibBean.name) ? "" : ibBean.name;
                        int nameOffset = builder.indexString(name);
                        String uuid = TextUtils.isEmpty(ibBean.uuid) ? "" : ibBean.uuid;
                        int uuidOffset = builder.indexString(uuid);
                        byte bonded = ibBean.bonded ? (byte) 1 : (byte) 0;
                        byte connected = ibBean.connected ? (byte) 1 : (byte) 0;
                        blueOffsets[j] = BeaconEncoder.encodeIBeacon(builder, nameOffset, ibBean.mac, bonded, connected, ibBean.rssi, uuidOffset, ibBean.major, ibBean.minor, ibBean.txPower, ibBean.distance, ibBean.type, ibBean.mainDeviceType, ibBean.subDeviceType, ibBean.systemUtcTime, ibBean.systemTickTime);
                    }
                }
                // Each batch becomes a vector of beacon offsets wrapped in a span with its tick
                // and UTC times.
                int internalOffset = SpanTableBuilder.createVector(builder, blueOffsets);
                innerOffsets[i] = SpanTableBuilder.createSpan(builder, tickTime, utcTime, internalOffset);
            }
            result = ProtoFieldWriter.writePackedIntArray6(builder, innerOffsets);
            // Runs only after a successful encode, so a failure leaves the list returned by
            // takeBatch untouched.
            readyBatches.clear();
        } catch (Exception e) {
            ALLog.e(BaseLocationHandler.moduleName, e);
        } finally {
            this.lock.writeLock().unlock();
        }
        return result;
    }
}
