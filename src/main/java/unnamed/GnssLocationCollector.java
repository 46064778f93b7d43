/*
 * Keeps recent location fixes in a bounded in-memory list and, when asked, encodes a batch of them
 * into a builder. Fixes come either from passive GNSS updates, which LocationValidator filters, or
 * from a host system signal posted onto the handler. config.sourceType picks which of the two
 * listeners is registered. addLocation appends under the read lock and processBuffer encodes under
 * the write lock, so an encode never overlaps an append. start/stop and pause/resume share the
 * paused and started flags: while sourceType stays the same, the listener is registered exactly
 * while at least one flag is true.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.icecream.IcecreamSignalListener;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;

import java.util.ArrayList;
import java.util.List;

public class GnssLocationCollector extends BaseLocationHandler {

    /**
     * Only sourceType and maxCount are read here. A sourceType of 1 selects the system signal and
     * any other value selects passive GNSS; maxCount caps the list.
     */
    public ColumnInfo2 config;
    /**
     * Newest fixes sit at the end, and addLocation trims the list from the front.
     */
    public List<CachedLocation<AmapLocation>> collectedLocations = new ArrayList<>();
    /**
     * Gives processBuffer the batch it takes out of collectedLocations; processBuffer clears that
     * batch after encoding.
     */
    public BatchSplitter<CachedLocation<AmapLocation>> locationBuffer = new BatchSplitter<>();

    public AmapLocationListener gnssListener = new AmapLocationListener("Gather_GnssCollector") {
        @Override
        public void onLocationChanged(AmapLocation amapLocation) {
            // Invalid fixes are dropped before caching; the system-signal path runs no such check.
            if (!LocationValidator.isValid(amapLocation)) {
                return;
            }
            CachedLocation<AmapLocation> cachedLocation = new CachedLocation<>();
            cachedLocation.data = amapLocation;
            addLocation(cachedLocation);
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status) {
        }
    };

    /**
     * Reacts to host signal type 1 by posting the work onto the collector's handler; if no handler
     * is set, the signal is dropped.
     */
    public IcecreamSignalListener systemSignalListener = new IcecreamSignalListener() {
        @Override
        public long getType() {
            return 1L;
        }

        @Override
        public void onSignalReceive(long signalType, final Object... args) {
            AmapHandler currentHandler = handler;
            if (currentHandler != null) {
                currentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CachedLocation<AmapLocation> cachedLocation = new CachedLocation<>();
                            // args[0] must be an AmapLocation; a wrong type or an empty args
                            // throws, and the exception is only logged.
                            cachedLocation.data = (AmapLocation) args[0];
                            addLocation(cachedLocation);
                        } catch (Exception e) {
                            ALLog.e(moduleName, e);
                        }
                    }
                });
            }
        }
    };


    public GnssLocationCollector(AmapLooper looper, ColumnInfo2 columnInfo) {
        super(looper);
        this.config = columnInfo;
    }

    @Override
    public void start() {
        // Registers only when neither flag is set, so a listener already added by pause is not
        // added twice. paused is set either way.
        if (!(paused || started)) {
            if (config.sourceType == 1) {
                IcecreamHostUtils.addSystemSignalListener(systemSignalListener);
            } else {
                AmapContext.getSignalManager().getGnss().requestPassiveUpdates(gnssListener, handler.getLooper());
            }
        }
        paused = true;
    }

    @Override
    public void stop() {
        // Unregisters only when paused is set and started is not. Otherwise it just clears paused
        // and leaves the registration for resume to remove.
        if (!paused || started) {
            paused = false;
            return;
        }
        if (config.sourceType == 1) {
            IcecreamHostUtils.removeSystemSignalListener(systemSignalListener);
        } else {
            AmapContext.getSignalManager().getGnss().removePassiveUpdates(gnssListener);
        }
        paused = false;
    }

    @Override
    public void pause() {
        // With a cap of one or less, pause and resume do nothing and leave the registration as it
        // is.
        if (config.maxCount <= 1) {
            return;
        }
        if (started || paused) {
            started = true;
            return;
        }
        if (config.sourceType == 1) {
            IcecreamHostUtils.addSystemSignalListener(systemSignalListener);
        } else {
            AmapContext.getSignalManager().getGnss().requestPassiveUpdates(gnssListener, handler.getLooper());
        }
        started = true;
    }

    @Override
    public void resume() {
        if (config.maxCount <= 1) {
            return;
        }
        // Removes the listener only when started is set and paused is not; while start's claim is
        // active, the listener stays registered.
        if (!started || paused) {
            started = false;
            return;
        }
        if (config.sourceType == 1) {
            IcecreamHostUtils.removeSystemSignalListener(systemSignalListener);
        } else {
            AmapContext.getSignalManager().getGnss().removePassiveUpdates(gnssListener);
        }
        started = false;
    }

    /**
     * Returns the builder offset of the packed record array, or -1 if any step throws.
     */
    public int processBuffer(FlatBuilder builder) {
        this.lock.writeLock().lock();
        int result = -1;
        try {
            List<CachedLocation<AmapLocation>> batch = locationBuffer.takeBatch(collectedLocations);
            // Slots for skipped fixes stay 0; a fix is skipped when its data is null or its GPS
            // offset is not positive.
            int[] lacIdentityArray = new int[batch.size()];
            for (int i = 0; i < batch.size(); i++) {
                CachedLocation<AmapLocation> item = batch.get(i);
                AmapLocation locationInfo = item.data;
                long timestamp = item.timestamp;
                long sequenceId = item.sequenceId;
                if (locationInfo != null) {
                    long utcTime = locationInfo.getLocationUtcTime();
                    long tickTime = locationInfo.getLocationTickTime();
                    double lat = locationInfo.getLatitude();
                    double lng = locationInfo.getLongitude();
                    double alt = locationInfo.getAltitude();
                    float spd = locationInfo.getSpeed();
                    float bearing = locationInfo.getBearing();
                    float accuracy = locationInfo.getAccuracy();
                    float verticalAccuracyMeters = locationInfo.getVerticalAccuracyMeters();
                    float speedAccuracyMetersPerSecond = locationInfo.getSpeedAccuracyMetersPerSecond();
                    float bearingAccuracyDegrees = locationInfo.getBearingAccuracyDegrees();
                    int locServiceType = locationInfo.getType();
                    // Optional attribute that reads -1 when the fix carries no satellite count.
                    int satelliteCount = locationInfo.getOptAttrInt("satelliteCount", -1);
                    byte diagnosisType = (byte) locationInfo.getDiagnosisType();
                    int gpsOffset = GpsEncoder.create(builder, utcTime, timestamp, tickTime, lat, lng, alt, spd, bearing, accuracy, verticalAccuracyMeters, speedAccuracyMetersPerSecond, bearingAccuracyDegrees, locServiceType, satelliteCount, diagnosisType);
                    // Provider tag 1 wraps the GPS table. The extra info carries scence,
                    // confidence and the iod values, with -1 for scence and confidence when they
                    // are absent.
                    if (gpsOffset > 0) {
                        int providerOffset = ProviderEncoder.create(builder, ((byte) 1), gpsOffset);
                        int extraOffset = ExtraInfoEncoder.create(builder, locationInfo.getOptAttrInt("scence", -1), locationInfo.getOptAttrInt("confidence", -1), locationInfo.getIod(), locationInfo.getIodConfidence());
                        lacIdentityArray[i] = LocationRecordEncoder.create(builder, sequenceId, timestamp, providerOffset, extraOffset);
                    }
                }
            }
            result = ProtoFieldWriter.writePackedIntArray14(builder, lacIdentityArray);
            // Runs only after a successful write; if an exception is thrown, the taken batch is
            // left as it is.
            batch.clear();
        } catch (Exception e) {
            ALLog.e(moduleName, e);
        } finally {
            this.lock.writeLock().unlock();
        }
        return result;
    }

    /**
     * Keeps at most maxCount entries: with maxCount 3 and three cached, adding a fourth removes
     * index 0, the oldest. The read lock excludes only processBuffer's write lock, not other
     * adders.
     */
    public final void addLocation(CachedLocation<AmapLocation> cachedLocation) {
        this.lock.readLock().lock();
        try {
            collectedLocations.add(cachedLocation);
            if (collectedLocations.size() > config.maxCount) {
                collectedLocations.remove(0);
            }
        } finally {
            this.lock.readLock().unlock();
        }
    }
}
