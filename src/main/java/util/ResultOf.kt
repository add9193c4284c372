package util

import result.Result

/**
 * The scope of [resultOf]: bind() gives a Success's value, and a Failure ends the block with that
 * Failure.
 */
object ResultBinding {
    fun <E, T> Result<E, T>.bind(): T = when (this) {
        is Result.Success -> value
        is Result.Failure -> throw BindFailure(error)
    }
}

@PublishedApi
internal class BindFailure(val error: Any?) : RuntimeException(null, null, false, false)

/**
 * Runs block and wraps what it returns in a Success; the first bind() of a Failure stops it, and that
 * Failure is the result. Failures of several error types may be bound in one block.
 */
inline fun <T> resultOf(block: ResultBinding.() -> T): Result<Any?, T> =
    try {
        Result.Success(ResultBinding.block())
    } catch (failure: BindFailure) {
        Result.Failure(failure.error)
    }
