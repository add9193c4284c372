package rx.fusion;

import streams.Subscription;

/**
 * A fusion-capable queue that can also act as a Subscription.
 */
public interface FusedQueueSubscriber<T> extends FusionObserver<T>, Subscription {
}
