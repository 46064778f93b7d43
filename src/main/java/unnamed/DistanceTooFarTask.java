/*
 * Posted to the main thread by IndoorPhotoPresenter.savePhoto when the user is too far away; shows
 * a toast and finishes the activity.
 */
package unnamed;

public class DistanceTooFarTask implements Runnable {

    public final IndoorPhotoPresenter presenter;

    public DistanceTooFarTask(IndoorPhotoPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ToastUtils.show("距离任务过远啦，请靠近拍摄~");
        IndoorPhotoPresenter.getActivity(presenter).finish();
    }
}
