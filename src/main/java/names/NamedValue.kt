package names

import name.NameError
import validation.ValidationResult
import validation.ValidationResult.ValidationFailure
import validation.ValidationResult.ValidationSuccess

/**
 * A person's name as entered, trimmed. firstName is the text before the first space.
 */
data class NamedValue(val value: String) {
    val firstName: String
        get() = value.substringBefore(' ')

    override fun toString(): String = value

    companion object {
        /**
         * Blank input is Empty; a name of more than 50 characters is TooLong.
         */
        fun parse(input: String?): ValidationResult<NamedValue, NameError> {
            val trimmed = input?.trim()
            return when {
                trimmed.isNullOrEmpty() -> ValidationFailure(NameError.Empty)
                trimmed.length > 50 -> ValidationFailure(NameError.TooLong)
                else -> ValidationSuccess(NamedValue(trimmed))
            }
        }
    }
}

/**
 * The edit page builds the profile name from the entered text under this name.
 */
typealias DisplayName = NamedValue
