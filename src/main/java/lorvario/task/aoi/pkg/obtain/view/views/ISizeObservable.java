/*
 * Contract for handing width and height changes to an Observer registered through observeSize.
 */
package lorvario.task.aoi.pkg.obtain.view.views;

public interface ISizeObservable {
    public interface Observer {
        void onSizeChanged(int width, int height);
    }

    void observeSize(Observer o);
}
