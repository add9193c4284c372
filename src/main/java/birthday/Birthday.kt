/*
 * Wraps an Instant as a birthday, with a validating factory that accepts only instants between a
 * fixed lower bound and the current system time and otherwise returns the reason for rejection.
 * Equality and hashing use only the wrapped instant.
 */
package birthday

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import time.SystemClock
import validation.ValidationResult
import validation.ValidationResult.ValidationFailure
import validation.ValidationResult.ValidationSuccess

public class Birthday(public val value: Instant) {
    public companion object {
        /**
         * The checks run in order, so anything before the lower bound reports TooEarly first. Both
         * limits are exclusive. The current time is read again on each call, so the upper limit
         * moves with the clock.
         */
        public fun validate(instant: Instant): ValidationResult<Birthday, Result> {
            println(SystemClock.tab("systemUTC().instant()"))
            return when {
                instant < Instant.parse("1900-01-01T17:11:47.947465700Z") -> ValidationFailure(Result.TooEarly)
                instant > Clock.System.now() -> ValidationFailure(Result.TooLate)
                else -> ValidationSuccess(Birthday(instant))
            }
        }
    }

    public sealed interface Result {
        public object TooEarly : Result

        public object TooLate : Result
    }

    override fun equals(other: Any?): Boolean = other is Birthday && value == other.value

    override fun hashCode(): Int = value.hashCode()


    override fun toString(): String {
        return "Birthday(value=$value)"
    }
}
