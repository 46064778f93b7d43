package unnamed;

import com.autonavi.gxdtaojin.taskmap.TaskMapSearchData;

/**
 * Told about what happens in a task map's bottom sheet: its slide and state, clicks on a task, its
 * buttons and its map point, loading more, retrying and filter changes. A screen overrides the
 * events it handles.
 */
public interface TaskMapListener {
    default void onTaskItemClick(TaskMapSearchData task, int position) {
    }

    default void onTaskItemButtonClick(TaskMapSearchData task, int position) {
    }

    default void onTaskMapPoiClick(TaskMapSearchData task, int position) {
    }

    /** The list's task button; the home page takes it as onTaskItemButtonClick. */
    default void onGetTaskClick(TaskMapSearchData task, int position) {
        onTaskItemButtonClick(task, position);
    }

    /** The list's navigate button; the home page takes it as onTaskItemClick. */
    default void onNavigateClick(TaskMapSearchData task, int position) {
        onTaskItemClick(task, position);
    }

    default void onBottomSheetSlide(float slideOffset) {
    }

    default void onBottomSheetStateChanged(int newState) {
    }

    default void onSlide(float slideOffset) {
    }

    default void onStateChanged(int newState) {
    }

    default void onLoadMore() {
    }

    default void onRetry() {
    }

    default void onFilterChanged() {
    }

    default void onEmptyCallback() {
    }
}
