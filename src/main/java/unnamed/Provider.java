package unnamed;

/**
 * @param <T> type to be provided
 */
public interface Provider<T> {
    T get();
}
