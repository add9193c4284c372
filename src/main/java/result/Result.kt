package result

/** The outcome of an operation: Success with its value, or Failure with its error. The error type comes first. */
sealed class Result<out E, out T> {
    data class Success<out T>(val value: T) : Result<Nothing, T>()

    data class Failure<out E>(val error: E) : Result<E, Nothing>()

    /** Success(transform(value)); a Failure is given back unchanged. */
    inline fun <R> map(transform: (T) -> R): Result<E, R> =
        when (this) {
            is Success -> Success(transform(value))
            is Failure -> this
        }

    fun isSuccess(): Boolean = this is Success

    fun isFailure(): Boolean = this is Failure

    fun getOrNull(): T? = (this as? Success)?.value
}
