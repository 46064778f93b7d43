/*
 * Keeps the offline-map city state in one shared instance. It holds an in-memory province list, a
 * lazily loaded cache of cities with stored download records mirrored in the database through
 * OfflineMapDownLoadDAO, and the screen's listeners. insertCity and removeCity keep the cache and
 * the database in step. requestDownload queues a city's file on DownloadManager under queue type 3
 * and routes each download event back to that city object.
 */
package unnamed;

import com.alsavio.basic.download.DOWNLOAD_STATE_TYPE;
import com.alsavio.gxddb.dao.DAOFactoryImpl;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.offlinemap.datastruct.CityObjBase;
import com.autonavi.gxdtaojin.function.offlinemap.datastruct.Province;
import com.autonavi.gxdtaojin.toolbox.database.OfflineMapDownLoadDAO;
import com.autonavi.gxdtaojin.toolbox.database.OfflineMapDownLoadSqlInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * The offline-map cities: the province list, the stored downloads, their download queue and the
 * screen listening to them. The map stand-in has no offline data, so a start has nothing to check
 * or resume, and nothing in the tree fills the province list yet.
 */
public class OfflineMapManager {
    /** The download queue of offline maps. */
    public static final int DOWNLOAD_TYPE = 3;

    private static final OfflineMapManager INSTANCE = new OfflineMapManager();

    private final ArrayList<Province> provinces = new ArrayList<Province>();
    /**
     * Null until first read, then the in-memory copy of the stored downloads; it is changed only
     * inside this object's synchronized methods.
     */
    private ArrayList<CityObjBase> downloaded;
    private CityUpdateListener cityUpdateListener;
    private OfflineMapListener offlineMapListener;

    public static OfflineMapManager getInstance() {
        return INSTANCE;
    }

    /** The screen's network tips. */
    public interface OfflineMapListener {
        void showWifiDownloadTip();

        void showCarrierDownloadTip();

        void showNetworkErrorTip();
    }

    public void onFirstStart() {
    }

    public void onNormalStart() {
    }

    public void setCityUpdateListener(CityUpdateListener listener) {
        cityUpdateListener = listener;
    }

    public void setOfflineMapListener(OfflineMapListener listener) {
        offlineMapListener = listener;
    }

    /**
     * The DAO is fetched from the factory at each use rather than held in a field.
     */
    private OfflineMapDownLoadDAO dao() {
        return DAOFactoryImpl.getInstance().buildDAO(OfflineMapDownLoadDAO.class);
    }

    public ArrayList<Province> getProvinces() {
        return provinces;
    }

    /** The cities with a stored download record, read once from the database. */
    public synchronized ArrayList<CityObjBase> getDownloadedCities() {
        if (downloaded == null) {
            downloaded = new ArrayList<CityObjBase>();
            for (OfflineMapDownLoadSqlInfo info : dao().queryAllOfflineMapDownLoadDatas()) {
                downloaded.add(new CityObjBase(info));
            }
        }
        // Callers get a new list, so iterating it while insertCity or removeCity runs does not
        // disturb them; the CityObjBase objects in it are the same ones the cache holds.
        return new ArrayList<CityObjBase>(downloaded);
    }

    public Province getProvinceByAdcode(int adcode) {
        for (Province province : provinces) {
            if (province.getAdcode() == adcode) {
                return province;
            }
        }
        return null;
    }

    /**
     * Searches the stored downloads first, then the provinces. A province whose own adcode matches
     * is returned before its cities are searched, and null comes back when nothing matches.
     */
    public CityObjBase getCityByAdcode(int adcode) {
        for (CityObjBase city : getDownloadedCities()) {
            if (city.getAdcode() == adcode) {
                return city;
            }
        }
        for (Province province : provinces) {
            if (province.getAdcode() == adcode) {
                return province;
            }
            if (province.getCities() != null) {
                for (CityObjBase city : province.getCities()) {
                    if (city.getAdcode() == adcode) {
                        return city;
                    }
                }
            }
        }
        return null;
    }

    public synchronized void insertCity(CityObjBase city) {
        // Called only to load the cache, so that downloaded is not null below.
        getDownloadedCities();
        if (!downloaded.contains(city)) {
            // Any earlier row with the same adcode is deleted before the insert, so a re-added
            // city replaces its old record instead of adding a second one.
            dao().deleteByAdCode(city.getAdcode());
            dao().insertOfflineMapDownLoadData(city.generateSqlInfo());
            downloaded.add(city);
        }
    }

    public void updateCity(CityObjBase city) {
        dao().updateOfflineMapDownLoadByAdCode(city.generateSqlInfo());
    }

    public synchronized void removeCity(int adcode) {
        // The database row goes first, then every cached entry with that adcode. The loop runs
        // backwards so that removing by index does not skip the next element.
        dao().deleteByAdCode(adcode);
        getDownloadedCities();
        for (int i = downloaded.size() - 1; i >= 0; i--) {
            if (downloaded.get(i).getAdcode() == adcode) {
                downloaded.remove(i);
            }
        }
    }

    /**
     * Screen updates are dropped while no listener is set, for example after destroy.
     */
    public void updateCityItem(CityObjBase city) {
        if (cityUpdateListener != null) {
            cityUpdateListener.updateCityItem(city);
        }
    }

    public void updateCityItemByAdcode(int adcode) {
        if (cityUpdateListener != null) {
            cityUpdateListener.updateCityItemByAdcode(adcode);
        }
    }

    /** Queues the city's file; it downloads to a temp file beside its zip, under the app's files. */
    public void requestDownload(final CityObjBase city) {
        // Paths are set only when none is stored. Files go in an offlinemap folder under the app's
        // files directory, named by adcode: adcode 110000 gives 110000.zip and 110000.tmp, and the
        // zip unpacks into that folder.
        if (android.text.TextUtils.isEmpty(city.getDownloadSaveZipFilePath())) {
            File dir = new File(CPApplication.getInstance().getFilesDir(), "offlinemap");
            city.setDownloadSaveZipFilePath(new File(dir, city.getAdcode() + ".zip").getPath());
            city.setDownloadSaveTempFilePath(new File(dir, city.getAdcode() + ".tmp").getPath());
            city.setUnZipFilePath(dir.getPath());
        }
        final String url = city.getUrl();
        final File file = new File(city.getDownloadSaveTempFilePath());
        // The folder must exist before the download writes the temp file into it.
        file.getParentFile().mkdirs();
        DownloadTask task = new DownloadTask(CPApplication.getInstance(), url, file);
        DownloadManager.getInstance().startDownload(DOWNLOAD_TYPE, task, new DownloadCallback2() {
            @Override
            public void onStart() {
                city.onStart(file.getName());
            }

            @Override
            public void onStateChanged(DOWNLOAD_STATE_TYPE type) {
                // Only the out-of-space state is handled separately; every other state change
                // reaches the city as an error carrying the temp file's name.
                if (type == DOWNLOAD_STATE_TYPE.state_7_space_not_enoughspace) {
                    city.onNotEnoughSpace();
                } else {
                    city.onError(file.getName());
                }
            }

            @Override
            public void onProgress(long currentProgress, long maximumProgress) {
                // Progress and cancel are keyed by URL, while start, error and finish pass the
                // temp file's name.
                city.onProgress(url, currentProgress, maximumProgress);
            }

            @Override
            public void onCancel() {
                city.onCancel(url);
            }

            @Override
            public void onFinish() {
                city.onFinish(file.getName());
            }
        });
    }

    public void stopDownload(CityObjBase city) {
        // Pausing looks up the task by the city's URL on the same queue type used to start it, so
        // the URL must be the one requestDownload used.
        DownloadManager.getInstance().pauseDownload(DOWNLOAD_TYPE, city.getUrl());
    }

    /** Pauses every city that is queued or downloading. */
    public void stopAllDownload() {
        for (CityObjBase city : getDownloadedCities()) {
            // States are compared as their decimal text, and only 5 and 7 are paused.
            String state = String.valueOf(city.getState());
            if ("5".equals(state) || "7".equals(state)) {
                city.pauseDownload();
            }
        }
    }

    /** The screen is gone: its listeners are dropped, downloads go on. */
    public void destroy() {
        // Only the city listener is cleared; the network-tip listener set by setOfflineMapListener
        // stays in place.
        cityUpdateListener = null;
    }
}
