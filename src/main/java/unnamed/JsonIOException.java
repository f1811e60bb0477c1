/*
 * An IOException that carries only a message; it is final and cannot be subclassed.
 */
package unnamed;

import java.io.IOException;

public final class JsonIOException extends IOException {

    public static final long serialVersionUID = 1L;

    public JsonIOException(String message) {
        super(message);
    }
}
