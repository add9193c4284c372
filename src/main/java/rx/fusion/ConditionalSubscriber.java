package rx.fusion;

import resources.Releasable;

/**
 * Combines fusion negotiation and queue access with Releasable.
 */
public interface ConditionalSubscriber<T> extends FusionObserver<T>, Releasable {
}
