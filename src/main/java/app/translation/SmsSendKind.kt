/*
 * Sealed kind with one default object, the failure type of the Result from
 * markMessagesInThreadAsRead.
 */
package app.translation

sealed class SmsSendKind {
    object SmsSendKindDefault : SmsSendKind()
}
