package unnamed;

public interface ResultListener {

    /**
     * Receives the upload state together with the event callback.
     */
    void onResult(int uploadState, ReferenceBean.EventCallback eventCallback);
}
