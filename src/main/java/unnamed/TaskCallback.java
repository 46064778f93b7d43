package unnamed;

/**
 * Three argument-less lifecycle notifications; none returns a value or declares a checked
 * exception.
 */
public interface TaskCallback {
  void onStart2();

  void onPause2();

  void onStop3();
}
