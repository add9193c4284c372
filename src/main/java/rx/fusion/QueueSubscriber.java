package rx.fusion;

/**
 * Adds no members of its own beyond SimpleQueue's four operations.
 */
public interface QueueSubscriber<T> extends SimpleQueue<T> {
}
