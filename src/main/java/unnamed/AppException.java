/*
 * Unchecked exception in the JsonParseRuntimeException family, whose constructors pass a message,
 * a cause, or both to the superclass.
 */
package unnamed;

public final class AppException extends JsonParseRuntimeException {

    public static final long serialVersionUID = 1L;


    public AppException(String detailMessage) {
        super(detailMessage);
    }

    public AppException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public AppException(Throwable throwable) {
        super(throwable);
    }

}
