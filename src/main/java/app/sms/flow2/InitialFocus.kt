/*
 * Pairs a message id with a query string that may be null.
 */
package app.sms.flow2

data class InitialFocus(val messageId: String, val query: String?)
