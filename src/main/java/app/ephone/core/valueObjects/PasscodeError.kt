/*
 * Lists the ways a passcode can fail validation, each as a singleton object, and maps each one to
 * a fixed text label.
 */
package app.ephone.core.valueObjects

sealed class PasscodeError {
    object Empty : PasscodeError()
    object Invalid : PasscodeError()
    object TooLong : PasscodeError()
    object TooShort : PasscodeError()

    fun label(): String =
        when (this) {
            is Empty -> "Empty"
            is Invalid -> "Invalid"
            is TooLong -> "TooLong"
            is TooShort -> "TooShort"
        }
}
