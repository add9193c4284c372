/*
 * Holds a retry count, delay bounds in milliseconds and a backoff multiplier.
 */
package app.retry;

public final class RetryPolicy {

    public int maxRetries;

    public long minDelayMs = 100L;

    public long maxDelayMs = 10000L;

    public double backoffMultiplier;

}
