/*
 * Stand-in for QQ's sign-in SDK: the listener a QQ sign-in or profile request answers.
 */
package unnamed;

public interface AuthListener {
    void onComplete(Object response);

    void onError(TextTriple error);

    void onCancel();
}
