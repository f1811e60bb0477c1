/*
 * Callbacks a subscriber receives: its subscription handle, each data item, an error, and
 * completion.
 */
package unnamed;

public interface RxSubscriber<T> {
    //订阅上了...
    public void onSubscribe(RxSubscription subscription);
    //获得数据...
    public void onNext(T data);
    //异常
    public void onError(Throwable error);
    //完成
    public void onComplete();
}
