/*
 * Phone parsing failures: blank input versus a number that does not match.
 */
package app.topup.amount

import errors.RecordingError

sealed interface PhoneNumberError : RecordingError {
    object EmptyPhoneNumber : PhoneNumberError
    object InvalidPhoneNumber : PhoneNumberError
}
