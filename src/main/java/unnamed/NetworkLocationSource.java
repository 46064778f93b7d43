/*
 * Caches network location fixes delivered on the handler's looper, and on request encodes a batch
 * of them through an ArgEncoder into a packed array of record values. Two flags from the base
 * handler control listener registration. start() and pause() register the listener only when both
 * flags are clear, and then set paused and started respectively. stop() and resume() unregister
 * only when their own flag is the only one set, and then clear it. A read/write lock inherited
 * from the base handler coordinates adding fixes with encoding them.
 */
package unnamed;

import android.text.TextUtils;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.NetworkLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 收集网络定位结果，并将缓存的定位数据打包编码
 */

public class NetworkLocationSource extends BaseLocationHandler {

    public NetworkSourceConfig config;
    /**
     * Oldest entry first; addLocation removes index 0 once the size exceeds config.maxCount.
     */
    public List<CachedLocation<AmapLocationNetwork>> locations = new ArrayList<>();

    public BatchSplitter<CachedLocation<AmapLocationNetwork>> batchSplitter = new BatchSplitter<>();

    public NetworkLocationSource(AmapLooper looper, ColumnInfo2 configListener) {
        super(looper);
        // The listener passed in must actually be a NetworkSourceConfig, or this cast throws.
        config = (NetworkSourceConfig) configListener;
    }

    public NetworkLocationListener networkListener = new NetworkLocationListener(4) {
        @Override
        public void onLocationChanged(AmapLocationNetwork location, AmapFps fps) {
            // Null fixes are dropped. Each non-null fix is wrapped and queued through addLocation.
            if (location != null) {
                CachedLocation<AmapLocationNetwork> cachedLocation = new CachedLocation();
                cachedLocation.location = location;
                addLocation(cachedLocation);
            }
        }
    };

    @Override
    public void pause() {
        // When maxCount is 1 or less, pause and resume do nothing, while start and stop still act.
        if (config.maxCount <= 1) {
            return;
        }
        if (!started && !paused) {
            // Without a handler nothing is registered, but the flag below is still set.
            if (handler != null) {
                networkListener.setInterval(config.interval);
                networkListener.setOnlayOnline(true);
                AmapContext.getNetworkLocator().requestLocationUpdates(networkListener, false,
                        handler.getLooper());
            }
        }
        started = true;
    }

    @Override
    public void resume() {
        if (config.maxCount <= 1) {
            return;
        }
        // Unregisters only when this pair's flag is the only one set. If start() has also set
        // paused, removal is left to stop().
        if (started && !paused) {
            AmapContext.getNetworkLocator().removeUpdates(networkListener);
        }
        started = false;
    }

    @Override
    public void start() {
        if (!paused && !started) {
            if (handler != null) {
                networkListener.setInterval(config.interval);
                networkListener.setOnlayOnline(true);
                AmapContext.getNetworkLocator().requestLocationUpdates(networkListener, false,
                        handler.getLooper());
            }
        }
        paused = true;
    }

    @Override
    public void stop() {
        // Mirrors resume(): does nothing while started is also set.
        if (paused && !started) {
            AmapContext.getNetworkLocator().removeUpdates(networkListener);
        }
        paused = false;
    }

    public void reset() {

    }

    public int collectPayload(ArgEncoder argEncoder) {
        int bytes =  -1;
        // The write lock keeps addLocation, which holds the read lock, out while the batch is
        // encoded and cleared.
        lock.writeLock().lock();
        try {
            List<CachedLocation<AmapLocationNetwork>> batchLocations = batchSplitter.takeBatch(locations);
            // One slot per batch entry. An entry with no location, or whose location encodes to a
            // non-positive length, keeps 0.
            int[] records = new int[batchLocations.size()];
            for (int i = 0; i < batchLocations.size(); i++) {
                CachedLocation<AmapLocationNetwork> cachedLocation = batchLocations.get(i);
                long time = cachedLocation.time;
                long seq = cachedLocation.seq;
                AmapLocationNetwork network = cachedLocation.location;
                if (network != null) {
                    // Null or empty strings become "" before indexing, so argEncoder.index never
                    // receives null.
                    int retpype = argEncoder.index(TextUtils.isEmpty(network.getRetype()) ? "" : network.getRetype());
                    int serverTraceId = argEncoder.index(TextUtils.isEmpty(network.getServerTraceId()) ? "" : network.getServerTraceId());
                    int poiId = argEncoder.index(TextUtils.isEmpty(network.getPoiid()) ? "" : network.getPoiid());
                    String parkinfo = "";
                    // parkInfo is used only when stored as a byte array. It is decoded with the
                    // platform default charset.
                    if (network.getOptAttr("parkInfo") instanceof byte[]) {
                        parkinfo = new String((byte[])network.getOptAttr("parkInfo"));
                    }
                    int parkInfo = argEncoder.index(TextUtils.isEmpty(parkinfo) ? "" : parkinfo);
                    // Narrowing to byte wraps any location type outside −128..127.
                    byte loctype = (byte) network.getLocType();
                    long locationUtcTime = network.getLocationUtcTime();
                    double latitude = network.getLatitude();
                    double longitude = network.getLongitude();
                    double altitude = network.getAltitude();
                    float accuracy = network.getAccuracy();
                    int iod = network.getIod();
                    int iodConfidence = network.getIodConfidence();
                    int floor = network.getFloor();
                    int locationLength = NetworkEncoder.encode(argEncoder, loctype, retpype, serverTraceId, locationUtcTime, latitude, longitude, altitude, accuracy, iod, iodConfidence, poiId, floor, parkInfo);
                    // The provider, extra and record are built only from a positive location
                    // length.
                    if (locationLength > 0) {
                        int provider = ProviderEncoder.encode(argEncoder, (byte) 2, locationLength);
                        // −1 is passed as the default for the scence and confidence attributes.
                        int extra = ExtraInfoEncoder.encode(argEncoder, network.getOptAttrInt("scence", -1), network.getOptAttrInt("confidence", -1), network.getIod(), network.getIodConfidence());
                        records[i] = LocationRecordEncoder.encode(argEncoder, seq, time, provider, extra);
                    }
                }
            }

            // bytes keeps −1 if anything above throws.
            bytes = ProtoFieldWriter.writePackedIntArray7(argEncoder, records);
            // Reached only after a successful write. When an exception occurs, this clear is
            // skipped.
            batchLocations.clear();
        } catch (Exception e) {
            // The exception is logged and swallowed, and the caller receives −1.
            ALLog.e(BaseLocationHandler.TAG, e);
        } finally {
            lock.writeLock().unlock();
        }
        return bytes;
    }

    /**
     * Bounded queue. For example, with maxCount 3 and three fixes cached, a fourth add drops the
     * oldest.
     */
    public final void addLocation(CachedLocation<AmapLocationNetwork> location) {
        lock.readLock().lock();
        try {
            locations.add(location);
            if (locations.size() > config.maxCount) {
                locations.remove(0);
            }
        } finally {
            lock.readLock().unlock();
        }
    }
}
