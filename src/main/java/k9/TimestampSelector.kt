/*
 * Function that selects the timestamp, the second element, of an event pair.
 */
package k9

import app.ephone.core.state.accessibility.AccessibilityEvents

object TimestampSelector : Function1<Pair<AccessibilityEvents.System, Long>, Long> {
    override fun invoke(it: Pair<AccessibilityEvents.System, Long>): Long = it.second
}
