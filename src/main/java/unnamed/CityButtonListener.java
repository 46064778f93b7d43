package unnamed;

/** The row buttons of an offline-map city. */
public interface CityButtonListener {
    void clickedBtn(int btn);

    void cancleOrDeleteMap(int adcode);

    void pauseDownload();
}
