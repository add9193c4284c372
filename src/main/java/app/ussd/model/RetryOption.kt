/*
 * Holds the maxRetries count, interval and intervalMultiplier that a retrying goal carries.
 */
package app.ussd.model

data class RetryOption(
    val maxRetries: Int,
    val interval: Long,
    val intervalMultiplier: Int,
)
