/*
 * Callback with one method for a successful result string and one for a failure that carries the
 * Throwable.
 */
package unnamed;

public interface ResultCallback {
    void onSuccess(String info);
    void failed(Throwable error);
}
