/*
 * Defines every call-blocking event: requests that the effect handler forwards to the platform,
 * the success and failure outcomes it dispatches back, and confirmation events that only the
 * reducer acts on.
 */
package app.ephone.call.core.state.callBlocking

import blocking.BlockingFailure
import redux.Event

sealed interface CallBlockingEvent : Event {

    data class BlockNumberRequested(val number: String) : CallBlockingEvent

    data class UnblockNumberRequested(val number: String) : CallBlockingEvent

    object BlockedNumbersRequested : CallBlockingEvent

    data class BlockNumberSuccessful(val number: String) : CallBlockingEvent

    data class BlockNumberFailed(val number: String) : CallBlockingEvent

    data class UnblockNumberSuccessful(val number: String) : CallBlockingEvent

    data class UnblockNumberFailed(val number: String) : CallBlockingEvent

    data class BlockedNumbersReceived(
        val blockedNumbers: List<String>
    ) : CallBlockingEvent

    data class BlockedNumbersFailed(val failure: BlockingFailure) : CallBlockingEvent

    /**
     * Sets the number awaiting confirmation; it is cleared by an outcome or by
     * ClearConfirmationDialog.
     */
    data class ShowBlockNumberConfirmation(val number: String) : CallBlockingEvent

    data class ShowUnblockNumberConfirmation(val number: String) : CallBlockingEvent

    object ClearConfirmationDialog : CallBlockingEvent
}
