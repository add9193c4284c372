/*
 * Failure cases for the phone number fetch, each an Exception whose message is either fixed text
 * or the wrapped error's toString, so a caller can log or throw any of them.
 */
package app.ephone.features.telecom.fetch_phone_number.domain.usecases

import app.ephone.core.valueObjects.PasscodeError
import app.telecom.error.OperatorLoadError
import app.ussd.RunUssdFailure

sealed class FetchPhoneNumberFailure(override val message: String) : Exception() {
    object PermissionDenied :
        FetchPhoneNumberFailure("Permission denied")

    data class GetConfigurationFailure(
        val failure: OperatorLoadError,
    ) :
        FetchPhoneNumberFailure(failure.toString())

    data class USSDFailure(
        val value: RunUssdFailure,
    ) :
        FetchPhoneNumberFailure(value.toString())

    data class ParseFailure(
        val response: String = "",
    ) : FetchPhoneNumberFailure(response)

    data class PhoneNumberError(
        val value: PasscodeError,
    ) :
        FetchPhoneNumberFailure(value.toString())

    /**
     * Returned by runUssd when no command can be built from the configured graph goal.
     */
    object UssdGraphNotFound :
        FetchPhoneNumberFailure("Internal error, graph node unknown")
}
