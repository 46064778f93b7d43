/*
 * Callback reporting which reference list item was clicked, by adapter position.
 */
package lorvario.task.community.pkg.work.view.subviews.RecycleView;

public interface IReferenceItemClick {
    void onItemClick(int index);
}
