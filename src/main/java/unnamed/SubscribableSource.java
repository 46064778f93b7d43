package unnamed;

/**
 * Accepts any subscriber taking T or a supertype of T.
 */
public interface SubscribableSource<T>
{
  /**
   * Subscribes the specified subscriber to this source.
   * @param subscriber the subscriber
   */
  void subscribe(Observer2<? super T> subscriber);
}
