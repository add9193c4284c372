/*
 * Events for the USSD request store. Requested carries the command, key map, request id and
 * overlay setup, while Completed, Failed and Progressed carry no data.
 */
package app.ephone.lib.ussd

import app.input.UssdCommand
import app.overlay.accessibility.OverlayState
import redux.Event
import java.util.UUID

sealed class AccessibilityUSSDRequestEvents : Event {
    data class Requested protected constructor(
        val ussdRequest: UssdCommand,
        val keyMap: Map<String, String>,
        val requestId: UUID,
        val overlayConfiguration: OverlayState
    ) : AccessibilityUSSDRequestEvents()

    class Completed protected constructor() :
        AccessibilityUSSDRequestEvents()

    class Failed protected constructor() :
        AccessibilityUSSDRequestEvents()

    class Progressed protected constructor() :
        AccessibilityUSSDRequestEvents()
}
