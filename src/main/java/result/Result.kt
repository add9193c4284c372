package result

/** The outcome of an operation: Success with its value, or Failure with its error. The error type comes first. */
sealed class Result<out E, out T> {
    // The value of a Success or null, under the names that the SIM stores read it by.
    fun get(): T? = getOrNull()

    fun value(): T? = getOrNull()

    /** Success(f(value)), or the Failure as it was. */
    inline fun <R> map(f: (T) -> R): Result<E, R> = when (this) {
        is Success -> Success(f(value))
        is Failure -> this
    }

    data class Success<out T>(val value: T) : Result<Nothing, T>()

    data class Failure<out E>(val error: E) : Result<E, Nothing>()

    fun isSuccess(): Boolean = this is Success

    fun isFailure(): Boolean = this is Failure

    fun getOrNull(): T? = (this as? Success)?.value

    fun orNull(): T? = getOrNull()

    /** Runs [action] on the value of a Success; gives this result back either way. */
    inline fun onSuccess(action: (T) -> Unit): Result<E, T> {
        if (this is Success) action(value)
        return this
    }
}
