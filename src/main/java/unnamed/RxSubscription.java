/*
 * Handle a subscriber uses to ask for a number of further items or to cancel.
 */
package unnamed;

public interface RxSubscription {
    void cancel();
    void request(long request);
}
