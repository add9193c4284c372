/*
 * Adds a retry option and response text to a tagged goal.
 */
package app.ussd.model

interface RetryingGoal : TaggedGoal {
    val retryOption: RetryOption
    val responseText: String
}
