/*
 * Captures the arguments for a ConversationStore.update call so that the call can be queued as a
 * Runnable and run later. Each run passes the stored values unchanged and always passes null as
 * the last argument.
 */
package app.state;

public final class DeferredRun implements Runnable {
    public final ConversationStore owner;
    public final ConversationRef first;
    public final ConversationRef second;
    public final long delayMillis;
    public final boolean notify;

    public DeferredRun(
            ConversationStore owner,
            ConversationRef first,
            ConversationRef second,
            long delayMillis,
            boolean notify) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.delayMillis = delayMillis;
        this.notify = notify;
    }

    @Override
    public final void run() {
        this.owner.update(this.first, this.second, this.delayMillis, this.notify, null);
    }
}
