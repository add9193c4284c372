package rx.fusion;

import java.util.concurrent.Callable;

/**
 * Adds no members of its own beyond Callable's call.
 */
public interface CallableSubscriber<T> extends Callable<T> {
}
