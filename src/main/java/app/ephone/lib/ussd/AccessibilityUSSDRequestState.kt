/*
 * State holding at most one in-progress USSD request with its id, command, key map and zero-based
 * step index, or Empty when idle.
 */
package app.ephone.lib.ussd

import app.input.UssdCommand
import optional.Empty
import optional.Optional
import redux.State
import java.util.UUID

data class AccessibilityUSSDRequestState(
    val currentRequesting: Optional<RequestState> = Empty
) : State {
    data class RequestState(
        val requestId: UUID,
        val request: UssdCommand,
        val keyMap: Map<String, String>,
        val currentStepIndex: Int = 0
    )
}
