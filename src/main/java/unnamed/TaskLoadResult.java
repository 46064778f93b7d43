package unnamed;

import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.PoiPreviewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks of one map load: either single POIs or, when the server grouped them, clusters.
 */
public class TaskLoadResult {
    public final List<GoldInfo2> pois;
    public final List<PoiPreviewInfo> clusters;
    public final boolean clustered;

    public TaskLoadResult(List<GoldInfo2> pois, List<PoiPreviewInfo> clusters, boolean clustered) {
        this.pois = pois == null ? new ArrayList<GoldInfo2>() : new ArrayList<GoldInfo2>(pois);
        this.clusters = clusters == null ? new ArrayList<PoiPreviewInfo>() : new ArrayList<PoiPreviewInfo>(clusters);
        this.clustered = clustered;
    }

    public boolean isEmpty() {
        return clustered ? clusters.isEmpty() : pois.isEmpty();
    }
}
