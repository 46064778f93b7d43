/*
 * Posted to the main thread by IndoorPhotoPresenter.savePhoto at the photo limit; shows a toast
 * and finishes the activity.
 */
package unnamed;

public class MaxPhotoCountReachedTask implements Runnable {

    public final IndoorPhotoPresenter presenter;

    public MaxPhotoCountReachedTask(IndoorPhotoPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ToastUtils.show("已达最大拍摄张数");
        IndoorPhotoPresenter.getActivity(presenter).finish();
    }
}
