package rx.fusion;

import reactive.StreamSubscriber;

/**
 * Adds test, which returns a boolean for each offered item.
 */
public interface ConditionalObserver<T> extends StreamSubscriber<T> {
    boolean test(T obj);
}
