/*
 * Hands an already-queried RoadpackTaskInfo to a Callback2 when call() runs. RoadPackageTaskLoader
 * posts it through its worker manager once the database lookup finishes.
 */
package unnamed;

import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;

public class RoadPackageInfoCallback implements MapManager.Callback {
    public final RoadPackageTaskLoader loader;
    public final RoadPackageTaskLoader.Callback2 callback;
    public final RoadpackTaskInfo roadpackTaskInfo;

    public RoadPackageInfoCallback(final RoadPackageTaskLoader loader, final RoadPackageTaskLoader.Callback2 callback, final RoadpackTaskInfo roadpackTaskInfo) {
        this.loader = loader;
        this.callback = callback;
        this.roadpackTaskInfo = roadpackTaskInfo;
    }

    @Override
    public void call() {
        callback.onResult(this.roadpackTaskInfo);
    }
}
