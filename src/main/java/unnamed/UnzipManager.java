package unnamed;

import com.autonavi.gxdtaojin.function.offlinemap.datastruct.CityObjBase;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Unzips downloaded offline-map files one at a time on a worker thread. */
public class UnzipManager {
    private static final UnzipManager INSTANCE = new UnzipManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<CityObjBase> unzipping = Collections.synchronizedSet(new HashSet<CityObjBase>());

    public static UnzipManager getInstance() {
        return INSTANCE;
    }

    public boolean isUnzipping(CityObjBase city) {
        return unzipping.contains(city);
    }

    /** Unzips the city's zip into its unzip folder and reports start, progress and the end to it. */
    public void unzip(final CityObjBase city) {
        unzipping.add(city);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                city.onUnZipStart();
                boolean ok = ZipUtils.unzip(city.getDownloadSaveZipFilePath(), city.getUnZipFilePath());
                unzipping.remove(city);
                if (ok) {
                    city.onUnzipSchedule(100);
                    city.onUnzipFinish(city.getUnZipFilePath());
                } else {
                    city.onUnzipError();
                }
            }
        });
    }
}
