/*
 * Coordinates four detectors through static entry points. register starts them all once, guarded
 * by an atomic flag. Statistics reach the statistics detector only after registration, listeners
 * attach to that detector, and getBestTimeout merges the timeouts from the DNS and statistics
 * detectors.
 */
package unnamed;

import anet.channel.statist.RequestStatistic;

import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkDetector {
    public static final String TAG = "awcn.NetworkDetector";
    public static TcpDetector tcpDetector = new TcpDetector();
    public static StatisticsDetector statisticsDetector = new StatisticsDetector();
    public static DnsDetector dnsDetector = new DnsDetector();
    public static AtomicBoolean registered = new AtomicBoolean(false);
    public static HttpDetector httpDetector = new HttpDetector();

    public static void register() {
        try {
            // The flag flips before the detectors start, so if one throws, the rest are skipped
            // and later calls do not retry.
            if (registered.compareAndSet(false, true)) {
                Logger5.info(TAG, "registerListener", null);
                tcpDetector.register();
                statisticsDetector.start();
                dnsDetector.register();
                httpDetector.start();
            }
        } catch (Exception e) {
            Logger5.error(TAG, "[registerListener]error", null, e);
        }

    }

    public static void addListener(NetworkDetector.Listener l) {
        statisticsDetector.addListener(l);
    }

    public static void onStatistic(RequestStatistic rs) {
        if (registered.get()) {
            statisticsDetector.record(rs);
        }

    }

    public static int getBestTimeout() {
        int dnsTimeout = dnsDetector.getBestTimeout();
        int statisticsTimeout = statisticsDetector.getTimeout();
        // Only positive values count: 3000 and 2000 give 2000, 3000 and 0 give 3000, and when
        // neither is positive the statistics value is returned as it is.
        if (dnsTimeout > 0 && statisticsTimeout > 0) {
            return Math.min(dnsTimeout, statisticsTimeout);
        } else {
            return dnsTimeout > 0 ? dnsTimeout : statisticsTimeout;
        }
    }

    public static DetectorStatus getDetector() {
        return httpDetector;
    }

    public interface Listener {
        void onResult(JSONObject result);
    }
}
