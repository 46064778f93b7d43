/*
 * Collects satellite-status snapshots and serializes them into a FlatBuilder. Snapshots come from
 * the system signal listener when config.signalSource is 1, otherwise from a GNSS callback run on
 * the handler's looper. pushSnapshot holds the read lock and submitSatellites the write lock, so a
 * submission never overlaps a push. The inherited started and paused flags decide registration:
 * start and pause register only while both are false, and stop and resume unregister only while
 * their own flag is set and the other is not.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.icecream.IcecreamSignalListener;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;

import java.util.ArrayList;
import java.util.List;

public class SatelliteTracker extends BaseLocationHandler {
    public AmapSatelliteStatusListener gnssListener;
    public BatchSplitter<CachedLocation<List<AmapSatellite>>> snapshotBuffer;
    public List<CachedLocation<List<AmapSatellite>>> satelliteSnapshots;
    public IcecreamSignalListener systemSignalListener;
    /**
     * maxCount caps the stored snapshots, and when it is 1 or less, pause and resume do nothing;
     * signalSource picks the listener.
     */
    public ColumnInfo2 config;

    public SatelliteTracker(AmapLooper amapLooper, ColumnInfo2 config) {
        super(amapLooper);
        this.satelliteSnapshots = new ArrayList();
        this.snapshotBuffer = new BatchSplitter<>();
        this.gnssListener = new AmapSatelliteStatusListener() {
            @Override
            public void onSatelliteChanged(int satCount, float accuracy, List<AmapSatellite> list) {
                // Null or empty lists are ignored, so this source never stores an empty snapshot.
                if (list != null && list.size() > 0) {
                    CachedLocation snapshot = new CachedLocation<>();
                    snapshot.value = list;
                    SatelliteTracker.this.pushSnapshot(snapshot);
                }
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onStopped() {
            }

            @Override
            public void onFirstFix(int ttff) {
            }
        };
        this.systemSignalListener = new IcecreamSignalListener() {
            @Override
            public long getType() {
                return 16;
            }

            @Override
            public void onSignalReceive(long signalType, final Object... args) {
                // The signal is handled on the handler's thread; with no handler, it is dropped.
                AmapHandler handler = SatelliteTracker.this.handler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                CachedLocation snapshot = new CachedLocation<>();
                                // The list is taken from the third argument; a short array or
                                // wrong type is caught and logged below.
                                snapshot.value = (List) args[2];
                                SatelliteTracker.this.pushSnapshot(snapshot);
                            } catch (Exception e) {
                                ALLog.e(BaseLocationHandler.moduleName, e);
                            }
                        }
                    });
                }
            }
        };
        this.config = config;
    }

    public final void pushSnapshot(CachedLocation<List<AmapSatellite>> snapshot) {
        this.lock.readLock().lock();
        try {
            this.satelliteSnapshots.add(snapshot);
            // One entry is dropped per push: with maxCount 3, a fourth push makes the size 4 and
            // removes index 0, leaving the newest 3.
            if (this.satelliteSnapshots.size() > this.config.maxCount) {
                this.satelliteSnapshots.remove(0);
            }
        } finally {
            this.lock.readLock().unlock();
        }
    }

    @Override
    public void pause() {
        // Unlike start and stop, pause and resume return early when maxCount is 1 or less, leaving
        // started unchanged.
        if (this.config.maxCount <= 1) {
            return;
        }
        if (!this.started && !this.paused) {
            if (this.config.signalSource == 1) {
                IcecreamHostUtils.addSystemSignalListener(this.systemSignalListener);
            } else {
                AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(this.gnssListener, this.handler.getLooper());
            }
        }
        this.started = true;
    }

    @Override
    public void resume() {
        if (this.config.maxCount <= 1) {
            return;
        }
        // Trace: start registers and sets paused; pause only sets started; stop skips because
        // started is set and clears paused; resume then finds started without paused and
        // unregisters.
        if (this.started && !this.paused) {
            if (this.config.signalSource == 1) {
                IcecreamHostUtils.removeSystemSignalListener(this.systemSignalListener);
            } else {
                AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(this.gnssListener);
            }
        }
        this.started = false;
    }

    public int submitSatellites(FlatBuilder builder) {
        int result;
        this.lock.writeLock().lock();
        try {
            // The write lock keeps pushes out until this batch has been written and cleared.
            List<CachedLocation<List<AmapSatellite>>> batch = this.snapshotBuffer.takeBatch(this.satelliteSnapshots);
            int[] snapshotOffsets = new int[batch.size()];
            for (int i = 0; i < batch.size(); i++) {
                CachedLocation<List<AmapSatellite>> snapshot = batch.get(i);
                long timestamp = snapshot.timestamp;
                long elapsedTime = snapshot.elapsedTime;
                List<AmapSatellite> list = snapshot.value;
                int[] satelliteOffsets = new int[list.size()];
                for (int i2 = 0; i2 < list.size(); i2++) {
                    AmapSatellite satellite = list.get(i2);
                    // Each satellite is written before its snapshot, whose packed array refers to
                    // the returned offsets; booleans are encoded as byte 1 or 0.
                    satelliteOffsets[i2] = SatelliteWriter.writeSatellite(builder, satellite.isUsedInFix() ? (byte) 1 : 0, satellite.getSvid(), satellite.getCn0(), satellite.getElevation(), satellite.getAzimuth(), satellite.getSystemType(), satellite.isHasEphemeris() ? (byte) 1 : 0, satellite.isHasAlmanac() ? (byte) 1 : 0, satellite.getCarrierFrequencyHz());
                }
                snapshotOffsets[i] = ProtoMessageWriter.writeSnapshot(builder, elapsedTime, timestamp, ProtoMessageWriter.writePackedArray(builder, satelliteOffsets));
            }
            // The result is the offset of the array of snapshot offsets, or -1 if any write
            // failed, in which case the batch is not cleared.
            result = ProtoFieldWriter.writePackedIntArray2(builder, snapshotOffsets);
            batch.clear();
        } catch (Exception e) {
            ALLog.e(moduleName, e);
            result = -1;
        } finally {
            this.lock.writeLock().unlock();
        }
        return result;
    }

    @Override
    public void start() {
        if (!this.paused && !this.started) {
            if (this.config.signalSource == 1) {
                IcecreamHostUtils.addSystemSignalListener(this.systemSignalListener);
            } else {
                AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(this.gnssListener, this.handler.getLooper());
            }
        }
        this.paused = true;
    }

    @Override
    public void stop() {
        if (this.paused && !this.started) {
            if (this.config.signalSource == 1) {
                IcecreamHostUtils.removeSystemSignalListener(this.systemSignalListener);
            } else {
                AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(this.gnssListener);
            }
        }
        this.paused = false;
    }
}
