/*
 * Groups the failures of silent mode: a timeout and a dismissal.
 */
package app.ussd

sealed interface SilentModeFailure : RunUssdFailure {

    object SilentModeTimeoutFailure : SilentModeFailure
    object DismissedFailure : SilentModeFailure

}
