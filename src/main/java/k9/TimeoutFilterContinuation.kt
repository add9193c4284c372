package k9

import app.ephone.core.state.accessibility.AccessibilityEvents
import app.ephone.core.utils.AccessibilityEventsTimeoutException

// Throws when the event's timestamp is older than the allowed timeout
internal fun timeoutFilter(event: Pair<AccessibilityEvents.System, Long>, timeoutMs: Long): Pair<AccessibilityEvents.System, Long> = if (event.second + timeoutMs < System.currentTimeMillis()) {
    // With a stamp of 1000 and timeoutMs 500, this throws once the clock passes 1500. At exactly
    // 1500 the event still passes.
    throw AccessibilityEventsTimeoutException(event.first)
} else {
    event
}
