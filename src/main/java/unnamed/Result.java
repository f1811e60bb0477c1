/*
 * A small status object that repositories put into LiveData. A private int records which factory
 * made it, and an optional message and varargs data travel with it. The factories are the only way
 * to build one. The is* methods and needsLogin are how callers find out the outcome. success and
 * the one-argument factories always set the message to "". Only error and the two-argument failure
 * carry a caller-supplied message.
 */
package unnamed;

/** The state of a repository call, with the message and values it answers with. */
public class Result<T> {

    /**
     * Each constant is used by exactly one factory, and each factory fixes the state for the
     * object's whole life.
     */
    private static final int SUCCESS = 0, ERROR = 1, FAILURE = 2, UNAUTHORIZED = 3,
            LOGIN_REQUIRED = 4, NOT_LOGGED_IN = 5, BANNED = 6, INFO = 7, PROGRESS = 8;

    private final int state;
    /**
     * message and prefix always hold the same string, because the constructor assigns one argument
     * to both.
     */
    public final String message;
    public final String prefix;
    /**
     * data and values refer to the same array. A write through one is visible through the other.
     */
    public final T[] data;
    public final T[] values;

    /**
     * The varargs array passed to a factory is stored as is. For example, success(list) gives
     * data.length == 1 with data[0] == list, and success() gives an empty array.
     */
    private Result(int state, String message, T[] data) {
        this.state = state;
        this.message = message;
        this.prefix = message;
        this.data = data;
        this.values = data;
    }

    @SafeVarargs
    public static <T> Result<T> success(T... data) {
        return new Result<>(SUCCESS, "", data);
    }

    @SafeVarargs
    public static <T> Result<T> error(String message, T... data) {
        return new Result<>(ERROR, message, data);
    }

    @SafeVarargs
    public static <T> Result<T> failure(String message, T... data) {
        return new Result<>(FAILURE, message, data);
    }

    /**
     * With a String first argument and no type context, this overload and failure(String, T...)
     * can both apply. The call site's declared type decides which one is chosen.
     */
    @SafeVarargs
    public static <T> Result<T> failure(T... data) {
        return new Result<>(FAILURE, "", data);
    }

    @SafeVarargs
    public static <T> Result<T> unauthorized(T... data) {
        return new Result<>(UNAUTHORIZED, "", data);
    }

    @SafeVarargs
    public static <T> Result<T> loginRequired(T... data) {
        return new Result<>(LOGIN_REQUIRED, "", data);
    }

    @SafeVarargs
    public static <T> Result<T> notLoggedIn(T... data) {
        return new Result<>(NOT_LOGGED_IN, "", data);
    }

    @SafeVarargs
    public static <T> Result<T> banned(T... data) {
        return new Result<>(BANNED, "", data);
    }

    @SafeVarargs
    public static <T> Result<T> info(T... data) {
        return new Result<>(INFO, "", data);
    }

    @SafeVarargs
    public static <T> Result<T> progress(T... data) {
        return new Result<>(PROGRESS, "", data);
    }

    public boolean isSuccess() {
        return state == SUCCESS;
    }

    public boolean isError() {
        return state == ERROR;
    }

    public boolean isFailed() {
        return state == FAILURE;
    }

    public boolean isUnauthorized() {
        return state == UNAUTHORIZED;
    }

    public boolean isLoginRequired() {
        return state == LOGIN_REQUIRED;
    }

    public boolean isNotLoggedIn() {
        return state == NOT_LOGGED_IN;
    }

    /** Any of the answers that send the user to log in. */
    public boolean needsLogin() {
        // This groups the three login-related states, so callers can send the user to log in
        // whichever of them was used.
        return state == UNAUTHORIZED || state == LOGIN_REQUIRED || state == NOT_LOGGED_IN;
    }

    public boolean isBanned() {
        return state == BANNED;
    }

    /**
     * Despite the name, this is true only for results made by info().
     */
    public boolean isWarning() {
        return state == INFO;
    }

    /**
     * Results made by progress() are the only ones for which this is true.
     */
    public boolean isProgress() {
        return state == PROGRESS;
    }
}
