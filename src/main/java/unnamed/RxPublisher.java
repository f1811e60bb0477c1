/*
 * A source that delivers values of type T to the subscriber passed to subscribe.
 */
package unnamed;

public interface RxPublisher<T> {
    public void subscribe(RxSubscriber<? super T> subscriber);
}
