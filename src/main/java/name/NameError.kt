package name

/**
 * Why an entered name was refused; message is shown under the field.
 */
sealed class NameError(val message: String) {
    object Empty : NameError("Name cannot be empty")
    object TooLong : NameError("Name is too long")
}

typealias NamedValue = names.NamedValue
