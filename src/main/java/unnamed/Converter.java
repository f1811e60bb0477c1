/*
 * Declares a type that is both an RxSubscriber of T and an RxPublisher of R.
 */
package unnamed;

public interface Converter<T, R> extends RxSubscriber<T>, RxPublisher<R> {
}
