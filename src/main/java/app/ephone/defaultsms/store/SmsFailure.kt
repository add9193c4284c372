/*
 * Failure kinds carried by SetAsDefaultSmsFailed, with UnknownFailure as the only kind defined.
 */
package app.ephone.defaultsms.store

sealed interface SmsFailure {
    object UnknownFailure : SmsFailure
}
