package rx.fusion;

import flows.UpstreamHandle;

/**
 * getSubscription returns an UpstreamHandle whatever SubscriptionType is.
 */
public interface SubscriptionHolder<SubscriptionType> {
    UpstreamHandle getSubscription();
}
