/*
 * Defines the events exchanged with the accessibility middleware: requests it acts on, their
 * results, connection notifications, and System events that carry dialog snapshots.
 */
package app.ephone.core.state.accessibility

import app.ussd.AccessibilityPermissionRationale
import app.ussd.UssdStep
import optional.Optional
import redux.Event
import java.util.UUID

sealed interface AccessibilityEvents : Event {

    object CheckStatusRequested : AccessibilityEvents

    class CheckStatusCompleted(val result: Boolean) : AccessibilityEvents

    object DisconnectRequested : AccessibilityEvents

    object Disconnected : AccessibilityEvents

    data class ActivateRequested(val rationale: Optional<AccessibilityPermissionRationale>) : AccessibilityEvents

    object Connected : AccessibilityEvents

    object ActivateCancelled : AccessibilityEvents

    object ActivateStarted : AccessibilityEvents

    /**
     * requestId identifies the request, but the handler reads only the action.
     */
    data class PerformActionRequested(val action: AccessibilityAction, val requestId: UUID) : AccessibilityEvents

    /**
     * Each System event carries the USSD step that was current when it occurred, plus a time
     * value.
     */
    sealed interface System : AccessibilityEvents {
        val dialogState: UssdStep

        data class InputChanged(val input: String, override val dialogState: UssdStep, val time: Long) : System

        data class ContentChanged(val contentText: String, override val dialogState: UssdStep, val time: Long) : System

        /**
         * inputValue is null when a click comes with no input value.
         */
        data class ButtonClicked(val label: String, val inputValue: String?, override val dialogState: UssdStep, val time: Long) : System
    }
}
