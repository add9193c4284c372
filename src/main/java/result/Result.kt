package result

import optional.Empty
import optional.Loaded
import optional.Optional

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

    /** Failure(f(error)), or the Success as it was. */
    inline fun <F> mapError(f: (E) -> F): Result<F, T> = when (this) {
        is Success -> this
        is Failure -> Failure(f(error))
    }

    data class Success<out T>(val value: T) : Result<Nothing, T>()

    data class Failure<out E>(val error: E) : Result<E, Nothing>()

    fun isSuccess(): Boolean = this is Success

    fun isFailure(): Boolean = this is Failure

    fun getOrNull(): T? = (this as? Success)?.value

    fun orNull(): T? = getOrNull()

    /** Success and Failure swapped: the balance-transfer reducer reads an amount's parse failure as `swap().orNull()`. */
    fun swap(): Result<T, E> = when (this) {
        is Success -> Failure(value)
        is Failure -> Success(error)
    }

    /** onSuccess(value) for a Success, onFailure(error) for a Failure. */
    inline fun <R> fold(onSuccess: (T) -> R, onFailure: (E) -> R): R = when (this) {
        is Success -> onSuccess(value)
        is Failure -> onFailure(error)
    }

    /** Runs [action] on the value of a Success; gives this result back either way. */
    inline fun onSuccess(action: (T) -> Unit): Result<E, T> {
        if (this is Success) action(value)
        return this
    }

    companion object {
        /** Success(block()), or Failure with what it threw (FetchPhoneNumberEffect waits for the SIMs this way). */
        inline fun <T> catch(block: () -> T): Result<Throwable, T> =
            try {
                Success(block())
            } catch (e: Throwable) {
                Failure(e)
            }
    }
}

/** f(value) for a Success, or the Failure as it was. */
inline fun <E, T, R> Result<E, T>.flatMap(f: (T) -> Result<E, R>): Result<E, R> = when (this) {
    is Result.Success -> f(value)
    is Result.Failure -> this
}

/** The error of a failed validation as an Optional: Loaded(error) for a Failure, Empty for a Success. */
fun <E> Result<E, *>.validationFailure(): Optional<E> =
    if (this is Result.Failure) Loaded(error) else Empty

/** The error of a Failure, or null for a Success: the phone-login state reads a parse failure by this name. */
fun <E> Result<E, *>.getOrThrow(): E? = (this as? Result.Failure)?.error

// A Failure or a Success built from a plain value, under the names that the USSD services call them by.
fun <E> fail(error: E): Result<E, Nothing> = Result.Failure(error)

fun <T> succeed(value: T): Result<Nothing, T> = Result.Success(value)

fun <E> E.asFailure(): Result<E, Nothing> = Result.Failure(this)

fun <T> T.asSuccess(): Result<Nothing, T> = Result.Success(this)

/** flatMap under the name that the USSD services chain their steps by. */
inline fun <E, T, R> Result<E, T>.use(f: (T) -> Result<E, R>): Result<E, R> = flatMap(f)

/** Success(value) for a Loaded, or Failure(error()) for an Empty. */
inline fun <E, T> Optional<T>.toResult(error: () -> E): Result<E, T> = when (this) {
    is Loaded -> Result.Success(value)
    is Empty -> Result.Failure(error())
}
