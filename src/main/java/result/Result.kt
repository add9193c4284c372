package result

import optional.Empty
import optional.Loaded
import optional.Optional

/** The outcome of an operation: Success with its value, or Failure with its error. The error type comes first. */
sealed class Result<out E, out T> {
    data class Success<out T>(val value: T) : Result<Nothing, T>()

    data class Failure<out E>(val error: E) : Result<E, Nothing>()

    fun isSuccess(): Boolean = this is Success

    fun isFailure(): Boolean = this is Failure

    fun getOrNull(): T? = (this as? Success)?.value
}

/** The error of a failed validation as an Optional: Loaded(error) for a Failure, Empty for a Success. */
fun <E> Result<E, *>.validationFailure(): Optional<E> =
    if (this is Result.Failure) Loaded(error) else Empty
