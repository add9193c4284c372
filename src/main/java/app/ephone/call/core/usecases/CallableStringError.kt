/*
 * Reasons parse rejects input: blank or disallowed characters.
 */
package app.ephone.call.core.usecases

sealed interface CallableStringError {
    object BlankError : CallableStringError

    object InvalidFormatError : CallableStringError
}
