/*
 * Sealed kind with one default object, the failure type of the Result from
 * SmsRepository.buildSmsBatch.
 */
package app.translation

sealed class SmsReceiveKind {
    object SmsReceiveKindDefault : SmsReceiveKind()
}
