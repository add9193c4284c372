package app.ephone.features.default_call.core.state

import app.evvizo.ErrorReason
import redux.Event

/**
 * Every event here goes through DefaultCallReducer, which must handle each subclass.
 */
sealed class DefaultCallStoreEvent : Event {
    object CheckIsDefaultDialerRequested : DefaultCallStoreEvent()
    /**
     * Answers CheckIsDefaultDialerRequested; checkIsDefaultDialer resumes on the first one seen.
     */
    class CheckIsDefaultDialerResult(
        val isDefaultDialer: Boolean,
    ) : DefaultCallStoreEvent()

    object SetAsDefaultDialerRequested : DefaultCallStoreEvent()
    object SetAsDefaultDialerSucceeded : DefaultCallStoreEvent()
    data class SetAsDefaultDialerFailed(val error: ErrorReason) : DefaultCallStoreEvent()

    /**
     * Updates isDefaultDialer without touching the checking or requesting flags.
     */
    class DefaultDialerChanged(
        val isDefaultDialer: Boolean
    ) : DefaultCallStoreEvent()

    object ShowDefaultCallRationale : DefaultCallStoreEvent()
    object HideDefaultCallRationale : DefaultCallStoreEvent()
}
