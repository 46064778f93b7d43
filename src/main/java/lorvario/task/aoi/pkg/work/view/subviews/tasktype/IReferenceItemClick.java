/*
 * Same index-based click callback as the RecycleView package's IReferenceItemClick.
 */
package lorvario.task.aoi.pkg.work.view.subviews.tasktype;

public interface IReferenceItemClick {

    void onItemClick(int index);
}
