package time

import java.time.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.toKotlinInstant

/**
 * Reads the current time from the system clock named by the expression.
 */
object SystemClock {
    fun tab(expression: String): Instant = when (expression) {
        "systemUTC().instant()" -> Clock.systemUTC().instant()
        else -> Clock.systemDefaultZone().instant()
    }.toKotlinInstant()
}
