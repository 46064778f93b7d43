package unnamed;

import lorvario.task.region.submit.inner.InnerSubmitForSinglePoi;
import lorvario.taskdb.database.region.entity.RegionPhoto;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

import java.util.ArrayList;

/**
 * One queued submit of a collection point (poi) or of a building (zhudianId): the photos still to
 * upload and those that failed, counters of the pass, and its state (0 waiting, 1 submitting,
 * 2 paused, 3 finished).
 */
public class SubmitRequest {
    /** How many extra passes retry the photos that failed. */
    public static final int MAX_RETRY_COUNT = 3;

    public RegionSinglePoi poi;
    public String zhudianId;
    public InnerSubmitForSinglePoi submitter;
    public ArrayList<RegionPhoto> photos = new ArrayList<>();
    public ArrayList<RegionPhoto> failedPhotos = new ArrayList<>();
    public RegionPhoto currentPhoto;
    public int state;
    public int submitState;
    public int processState;
    public int resultState;
    public int retryCount;
    public boolean retrying;
    public int totalPhotos;
    public int totalCount;
    public int processedCount;
    public int successCount;
    public int failCount;
    public int missingCount;
    public int lostCount;
    public int photoCount;
    public int uploadIndex;

    public SubmitRequest(RegionSinglePoi poi) {
        this.poi = poi;
    }

    public SubmitRequest(String zhudianId) {
        this.zhudianId = zhudianId;
    }
}
