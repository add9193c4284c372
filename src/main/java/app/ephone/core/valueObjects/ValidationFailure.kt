/*
 * The reasons validate rejects a passcode, one for each check.
 */
package app.ephone.core.valueObjects

sealed interface ValidationFailure {
    object Blank : ValidationFailure
    object WrongLength : ValidationFailure
    object NotDigits : ValidationFailure
}
