/*
 * Starts gathering once the inherited handler exists and the upload limit has not been hit. It
 * reports one CPU line and builds a GatherHandler on the handler's looper. A GatherScheduler then
 * drives that handler when strategy.period is positive; otherwise the handler starts at once.
 * onStop tears both down, and the handler ends the task through callback.onFinish.
 */
package unnamed;

import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.FileUtils;

import java.io.File;
import java.util.List;

public class GatherTask extends BaseCone {

    // 采集调度器
    public GatherScheduler scheduler;
    public GatherHandler gatherHandler;

    @Override
    public void onStart() {
        if (handler == null) {
            ALLog.w("GatherCone", "handler is null");
            return;
        }

        // 频率超限，不再采集
        if (UploadLimiter.isOverLimit(GatherConfigs.cooldownSeconds)) {
            // Ends the task before any scheduler or handler is created.
            finish();
            return;
        }

        // 上报CPU硬件信息
        reportCpuHardware();

        gatherHandler = new GatherHandler(handler.getLooper(), callback);

        // 配置了调度周期时由调度器驱动采集，否则直接开始
        GatherStrategy strategy = GatherConfigs.strategy;
        if (strategy != null && strategy.period > 0) {
            // 设置调度器
            scheduler = new GatherScheduler(handler.getLooper(), gatherHandler);
            scheduler.start();
        } else {
            gatherHandler.start();
        }
    }

    @Override
    public void onStop() {
        if (scheduler != null) {
            scheduler.stop();
        }

        if (gatherHandler != null) {
            gatherHandler.stop();
            gatherHandler.clear();
            gatherHandler.release();
        }
    }

    public final void reportCpuHardware() {
        try {
            List<String> lines = FileUtils.readLines(new File("/proc/cpuinfo"));
            if (lines == null) {
                return;
            }
            // Scans from the last line back, so when several lines contain "Hardware" the last one
            // is reported; read errors are logged at debug level and skipped.
            for (int i = lines.size() - 1; i >= 0; i --) {
                String line = lines.get(i);
                if (line.contains("Hardware")) {
                    UpTunnel.reportBlockData(100724, line.getBytes());
                    return;
                }
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    /**
     * Assigned when the object is built, so it is already set when onStart passes it to
     * GatherHandler.
     */
    public GatherCallback callback = new GatherCallback() {
        @Override
        public void onFinish() {
            finish();
        }
    };
}
