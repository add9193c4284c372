package app.credit.events

import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents

/**
 * Entry point of the credit events: the pages, handlers and use cases all send their events
 * through here to the one shared CreditStore.
 */
object CreditStoreEventProcessor {
    val store: CreditStore
        get() = CreditStore

    fun dispatch(event: CreditStoreEvents) {
        store.dispatch(event)
    }

    /**
     * Used by the handlers to report a completed operation; the event is dispatched like any
     * other.
     */
    fun process(event: CreditStoreEvents) {
        store.dispatch(event)
    }
}
