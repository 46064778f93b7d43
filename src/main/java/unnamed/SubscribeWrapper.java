/*
 * Subscribes each incoming subscriber to the source wrapped in a SerializedSubscriber, with the
 * item type unchanged.
 */
package unnamed;

public final class SubscribeWrapper<T> extends UpstreamOperator<T, T> {

    public SubscribeWrapper(ReactiveSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer2<? super T> subscriber) {
        source.subscribeInternal(new SerializedSubscriber<T>(subscriber));
    }
}
