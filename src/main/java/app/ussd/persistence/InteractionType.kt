/*
 * Lists the kinds of interaction a USSD session record can store.
 */
package app.ussd.persistence

enum class InteractionType {
    CALL,
    RESPONSE,
    INPUT,
    SMS_RESPONSE,
    RETRY
}
