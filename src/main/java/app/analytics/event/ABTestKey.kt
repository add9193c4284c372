/*
 * Wraps one string as a typed key for an A/B test.
 */
package app.analytics.event

data class ABTestKey(val value: String)
