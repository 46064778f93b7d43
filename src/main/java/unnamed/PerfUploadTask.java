/*
 * Task with id "100887" that asks PerfDataManager to upload perf data when that manager's config
 * allows it, then logs the package name. Any exception is caught and logged as an error.
 */
package unnamed;

import android.content.Context;

public class PerfUploadTask extends TaskManager.BaseTask {
    public Context context;

    @Override
    public String getTaskId() {
        return "100887";
    }

    public PerfUploadTask(Context context) {
        this.context = context;
    }

    /**
     * 检测是否可以发送
     *
     * @return true is allowed. false is forbidden.
     */
    public final boolean shouldUpload() {
        return PerfDataManager.getInstance(context).getConfig().isUploadAllowed();
    }

    @Override
    public void run() {
        try {
            if (shouldUpload()) {
                PerfDataManager.getInstance(context).uploadPerfData();
                // Logged only after uploadPerfData returns without throwing.
                AppLog2.info(context.getPackageName() + " perf begin upload");
            }
        } catch (Exception e) {
            AppLog2.error("fail to send perf data. " + e);
        }
    }
}
