package unnamed;

/**
 * Three argument-less notifications from the road submit list; none returns a value or declares a checked
 * exception.
 */
public interface TaskCallback {
  void onItemsSelected();

  void onRefreshComplete();

  void onItemsDeleted();
}
