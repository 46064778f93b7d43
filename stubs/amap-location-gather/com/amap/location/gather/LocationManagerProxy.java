// Stand-in for the AMap location gather SDK (com.amap.location.gather), which no registry serves:
// the real one records GNSS, Wi-Fi and sensor signals during a task and uploads them to the map
// maker's servers. This one keeps the task state the app sets and gathers and uploads nothing.
package com.amap.location.gather;

import android.content.Context;

public class LocationManagerProxy {
    private static final LocationManagerProxy INSTANCE = new LocationManagerProxy();

    private Config config;
    private String taskId;
    private boolean paused;

    public static LocationManagerProxy getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Config config) {
        this.config = config;
    }

    public void starTask(String taskId) {
        this.taskId = taskId;
    }

    public void stopTask() {
        taskId = null;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void upload() {
    }

    public void destroy() {
        config = null;
        taskId = null;
    }
}
