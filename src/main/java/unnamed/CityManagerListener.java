package unnamed;

/** The bulk actions of the offline-map list. */
public interface CityManagerListener {
    void startAllDownload();

    void stopAllDownload();

    void updateAllCity();
}
