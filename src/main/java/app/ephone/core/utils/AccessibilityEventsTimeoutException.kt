/*
 * Thrown when waiting for an emission times out; it keeps the last system accessibility event.
 */
package app.ephone.core.utils

import app.ephone.core.state.accessibility.AccessibilityEvents

internal class AccessibilityEventsTimeoutException(
    val lastEvent: AccessibilityEvents.System,
) : RuntimeException(
    "Timed out waiting for emission",
)
