package rx.fusion;

/**
 * poll may throw a checked Exception, so every caller must handle it.
 */
public interface SimpleQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T value);

    T poll() throws Exception;
}
