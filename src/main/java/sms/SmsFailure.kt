/*
 * Closed set of SMS failure kinds, each a singleton object, with a readable name for each.
 */
package sms

sealed class SmsFailure {
    object RadioOffFailure : SmsFailure()
    object NoServiceFailure : SmsFailure()
    object ShortCodeNotAllowedFailure : SmsFailure()
    object ShortCodeNeverAllowedFailure : SmsFailure()
    object GenericFailure : SmsFailure()
    object NullPduFailure : SmsFailure()
    object PermissionDeniedFailure : SmsFailure()

    /**
     * @return name of the failure
     */
    val failureName: String
        get() = when (this) {
            // No else branch is needed because the sealed class lists every subtype here.
            RadioOffFailure -> "RadioOffFailure"
            NoServiceFailure -> "NoServiceFailure"
            ShortCodeNotAllowedFailure -> "ShortCodeNotAllowedFailure"
            ShortCodeNeverAllowedFailure -> "ShortCodeNeverAllowedFailure"
            GenericFailure -> "GenericFailure"
            // This name spells PDU in capitals, unlike the object's own name.
            NullPduFailure -> "NullPDUFailure"
            // This name lacks the Failure suffix that the other names carry.
            PermissionDeniedFailure -> "PermissionDenied"
        }
}
