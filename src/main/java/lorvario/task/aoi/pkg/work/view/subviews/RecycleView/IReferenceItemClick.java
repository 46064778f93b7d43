/*
 * Callback contract that reports the index of a clicked reference item.
 */
package lorvario.task.aoi.pkg.work.view.subviews.RecycleView;

public interface IReferenceItemClick {

    void onItemClick(int index);
}
