package validation

/**
 * The outcome of checking raw input against a value type's rules: the value on success, the
 * reason on failure.
 */
sealed class ValidationResult<out V, out E> {
    data class ValidationSuccess<out V>(val value: V) : ValidationResult<V, Nothing>()

    data class ValidationFailure<out E>(val error: E) : ValidationResult<Nothing, E>()

    fun isInvalid(): Boolean = this is ValidationFailure

    /**
     * Only called after isInvalid() said false.
     */
    fun value(): V = (this as ValidationSuccess<V>).value
}

fun <E> ValidationResult<*, E>.errorOrNull(): E? = (this as? ValidationResult.ValidationFailure<E>)?.error
