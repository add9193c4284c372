package app.ephone.features.default_call.core.state

import app.evvizo.ErrorReason
import redux.Event

/**
 * Every event here goes through DefaultEvviZoReducer, which must handle each subclass.
 */
sealed class DefaultEvviZoStoreEvent : Event {
    object CheckIsDefaultDialerRequested : DefaultEvviZoStoreEvent()
    /**
     * Answers CheckIsDefaultDialerRequested; checkIsDefaultDialer resumes on the first one seen.
     */
    class CheckIsDefaultDialerResult(
        val isDefaultDialer: Boolean,
    ) : DefaultEvviZoStoreEvent()

    object SetAsDefaultDialerRequested : DefaultEvviZoStoreEvent()
    object SetAsDefaultDialerSucceeded : DefaultEvviZoStoreEvent()
    data class SetAsDefaultDialerFailed(val error: ErrorReason) : DefaultEvviZoStoreEvent()

    /**
     * Updates isDefaultDialer without touching the checking or requesting flags.
     */
    class DefaultDialerChanged(
        val isDefaultDialer: Boolean
    ) : DefaultEvviZoStoreEvent()

    object ShowDefaultCallRationale : DefaultEvviZoStoreEvent()
    object HideDefaultCallRationale : DefaultEvviZoStoreEvent()
}
