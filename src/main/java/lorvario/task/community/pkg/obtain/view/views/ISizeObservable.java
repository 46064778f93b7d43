/*
 * Lets a view report changes to its width and height to observers passed to observeSize.
 */
package lorvario.task.community.pkg.obtain.view.views;

public interface ISizeObservable {
    void observeSize(Observer observer);

    interface Observer {
        void onSizeChanged(int width, int height);
    }
}
