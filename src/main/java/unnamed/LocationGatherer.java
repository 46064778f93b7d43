/*
 * Collects location fixes from the host listener into a bounded buffer, then serializes a batch of
 * them into an encoder. The listener passes each non-null fix to addToBuffer, which keeps only the
 * newest config.maxCount entries. drainToResult takes a batch under the write lock, encodes each
 * fix by provider kind, and writes all record offsets as one packed array. Two inherited flags,
 * mPaused and started, are set by start and pause and cleared by stop and resume. The listener
 * stays registered while either flag is set.
 */
package unnamed;

import android.text.TextUtils;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;

import java.util.ArrayList;
import java.util.List;

public class LocationGatherer extends BaseLocationHandler {

    /**
     * Holds buffered fixes oldest first; addToBuffer evicts from index 0.
     */
    public List<CachedLocation<AmapLocation>> locations = new ArrayList<>();

    public BatchSplitter<CachedLocation<AmapLocation>> locationFilter = new BatchSplitter<>();

    public ColumnInfo2 config;

    public LocationGatherer(AmapLooper looper, ColumnInfo2 config) {
        super(looper);

        this.config = config;
    }

    /**
     * Runs on the host's callbacks. Only onLocationChanged does anything; the status and provider
     * callbacks are ignored.
     */
    public AmapLocationListener locationListener = new AmapLocationListener("gather_stgy") {

        @Override
        public void onLocationChanged(AmapLocation location) {

            // Null fixes are dropped before they reach the buffer.
            if (location == null)
                return;

            CachedLocation<AmapLocation> cachedLocation = new CachedLocation<>();
            cachedLocation.location = location;

            addToBuffer(cachedLocation);
        }

        @Override
        public void onStatusChanged(String provider, int status) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

    };

    /**
     * Adds the listener only when neither flag is set, so calling start again, or calling it after
     * pause, never registers it twice.
     */
    @Override
    public void start() {

        if (!mPaused && !started)
            IcecreamHostUtils.addLocationListener(locationListener);

        mPaused = true;
    }

    /**
     * Removes the listener only when mPaused is the only flag set. If pause also set started, the
     * listener stays registered until resume clears started.
     */
    @Override
    public void stop() {

        if (mPaused && !started)
            IcecreamHostUtils.removeLocationListener(locationListener);

        mPaused = false;
    }

    @Override
    public void pause() {

        // With maxCount of 0 or 1, pause and resume do nothing, so only start and stop control
        // registration.
        if (config.maxCount <= 1)
            return;

        if (!started && !mPaused)
            IcecreamHostUtils.addLocationListener(locationListener);

        started = true;
    }

    @Override
    public void resume() {

        if (config.maxCount <= 1)
            return;

        // Mirrors stop: the listener is removed only if started is the only flag still set.
        if (started && !mPaused)
            IcecreamHostUtils.removeLocationListener(locationListener);

        started = false;
    }

    /**
     * Appends the fix and drops at most one oldest entry. With maxCount 3, a fourth add removes
     * index 0 and leaves 3 entries; with maxCount 0, the new entry is removed right away.
     */
    public final void addToBuffer(CachedLocation<AmapLocation> location) {

        lock.readLock().lock();
        try {
            locations.add(location);

            if (locations.size() > config.maxCount)
            locations.remove(0);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Returns the offset written by writePackedIntArray8, or -1 if any record fails to encode.
     */
    public int drainToResult(ArgEncoder ident) {
        lock.writeLock().lock();
        int r = -1;
        try {
            List<CachedLocation<AmapLocation>> list = locationFilter.takeBatch(locations);
            // Each array slot matches a batch position. A null-location entry advances idx without
            // writing, so its slot stays 0.
            int[] dfpi = new int[list.size()];
            int idx = 0;
            for (CachedLocation<AmapLocation> l: list) {
                try {
                    AmapLocation loc = l.location;
                    long timestamp = l.recordedAt;
                    long wallTime = l.wallTime;
                    if (loc == null) {
                        idx++;
                        continue;
                    }
                    int providHash = -1;
                    // provider kind tag: 1 gps, 2 network, 3 agnss, 4 other
                    if ("gps".equals(loc.getProvider())) {
                        long utcTime = loc.getLocationUtcTime();
                        long timeStamp = timestamp;
                        long monClock = loc.getLocationTickTime();
                        double lat = loc.getLatitude();
                        double lon = loc.getLongitude();
                        double alt = loc.getAltitude();
                        float speed = loc.getSpeed();
                        float bearing = loc.getBearing();
                        float hAcc = loc.getAccuracy();
                        float vAcc = loc.getVerticalAccuracyMeters();
                        float sAcc = loc.getSpeedAccuracyMetersPerSecond();
                        float bAcc = loc.getBearingAccuracyDegrees();
                        int locType = loc.getType();
                        // Missing optional attributes default to -1. chipSpeedConfidence defaults
                        // to -9999 instead.
                        int satelliteCount = loc.getOptAttrInt("satelliteCount", -1);
                        byte diagnosisType = (byte)loc.getDiagnosisType();
                        // Only the gps and tag-4 branches pass the buffered recordedAt time into
                        // the provider payload. The agnss and network payloads carry only the
                        // fix's UTC time.
                        providHash = GpsEncoder.encode(ident, utcTime, timeStamp, monClock, lat, lon, alt, speed, bearing, hAcc, vAcc, sAcc, bAcc, locType, satelliteCount, diagnosisType);
                        providHash = ProviderEncoder.encode(ident, (byte) 1, providHash);
                    } else if ("agnss".equals(loc.getProvider())) {
                        long utcTime = loc.getLocationUtcTime();
                        double lat = loc.getLatitude();
                        double lon = loc.getLongitude();
                        float speed = loc.getSpeed();
                        float bearing = loc.getBearing();
                        float hAcc = loc.getAccuracy();
                        float sAcc = loc.getSpeedAccuracyMetersPerSecond();
                        int satelliteCount = loc.getOptAttrInt("satelliteCount", -1);
                        int subType = loc.getSubType();
                        int satunms = loc.getOptAttrInt("satunms", -1);
                        double csp = loc.getOptAttrDouble("chipSpeedConfidence", -9999);
                        providHash = ArgWriter.encodeAll(ident, utcTime, lat, lon, speed, bearing, hAcc, sAcc, satelliteCount, subType, satunms, csp);
                        providHash = ProviderEncoder.encode(ident, (byte) 3, providHash);

                    } else if (loc instanceof AmapLocationNetwork) {
                        AmapLocationNetwork loc2 = (AmapLocationNetwork) loc;
                        byte type = (byte) loc2.getLocType();
                        // Null or empty strings are replaced with "", so indexString always
                        // receives a non-null value.
                        int locTypeHash = ident.indexString(TextUtils.isEmpty(loc2.getRetype()) ? "" : loc2.getRetype());
                        int traceId = ident.indexString(TextUtils.isEmpty(loc2.getServerTraceId()) ? "" : loc2.getServerTraceId());

                        long utcTime = loc2.getLocationUtcTime();
                        double lat = loc2.getLatitude();
                        double lon = loc2.getLongitude();
                        double alt = loc2.getAltitude();
                        float accuracy = loc2.getAccuracy();
                        short iod = loc2.getIod();
                        float iodConfidence = loc2.getIodConfidence();
                        int poiId = ident.indexString(TextUtils.isEmpty(loc2.getPoiid()) ? "" : loc2.getPoiid());
                        short floor = loc2.getFloor();
                        String parkInfo = "";
                        // parkInfo is read only when stored as a byte[]. It is decoded with the
                        // platform default charset, and any other type leaves it as "".
                        if (loc2.getOptAttr("parkInfo") instanceof byte[])
                            parkInfo = new String((byte[]) loc2.getOptAttr("parkInfo"));
                        int parkInfoHash = ident.indexString(TextUtils.isEmpty(parkInfo) ? "" : parkInfo);
                        providHash = NetworkEncoder.encode(ident, type, locTypeHash, traceId, utcTime, lat, lon, alt, accuracy, iod, iodConfidence, poiId, floor, parkInfoHash);
                        providHash = ProviderEncoder.encode(ident, (byte) 2, providHash);

                    } else {
                        String provider;
                        if (!TextUtils.isEmpty(loc.getProvider())) {
                            provider = loc.getProvider();
                        } else {
                            provider =  "";
                        }

                        providHash = TableBuilder.createTable(ident,
                                ident.indexString(provider), loc.getLocationUtcTime(), timestamp,
                                loc.getLocationTickTime(), loc.getLatitude(), loc.getLongitude(),
                                loc.getAltitude(), loc.getSpeed(), loc.getBearing(), loc.getAccuracy(),
                                loc.getVerticalAccuracyMeters(), loc.getSpeedAccuracyMetersPerSecond(),
                                loc.getBearingAccuracyDegrees());
                        providHash = ProviderEncoder.encode(ident, (byte) 4, providHash);

                    }

                    // Each record wraps the wall time, the buffered timestamp, and the
                    // provider-tagged offset, plus extra info built from the scence and confidence
                    // attributes and the IOD values.
                    int lrecd = LocationRecordEncoder.encode(ident, wallTime, timestamp, providHash, ExtraInfoEncoder.encode(ident, loc.getOptAttrInt("scence", -1), loc.getOptAttrInt("confidence", -1), loc.getIod(), loc.getIodConfidence()));
                    dfpi[idx] = lrecd;
                } catch (Exception exx) {
                    ALLog.e(moduleName, exx);
                    // Returning from inside the loop skips list.clear, so the batch is left
                    // intact. The finally block still releases the write lock.
                    return -1;
                }
                idx++;
            }
            r = ProtoFieldWriter.writePackedIntArray8(ident, dfpi);
            // The batch is cleared only after the packed array has been written successfully.
            list.clear();
            return r;
        } catch (Exception ex) {

            // r keeps -1 unless the packed write finished before the exception.
            ALLog.e(moduleName, ex);
        } finally {
            lock.writeLock().unlock();
        }

        return r;
    }

}
