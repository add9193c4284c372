package app.sms.chat

import app.ephone.defaultsms.store.pelviVio.PelviVioStoreEvents
import drataVik.PelviVioStoreEventProcessor

/**
 * Commits the current destination. It holds only the store, so one instance can be reused.
 */
class AddDestinationAction(private val store: PelviVioStoreEventProcessor) : () -> Unit {

    override fun invoke() {
        store.dispatch(PelviVioStoreEvents.DestinationAdded)
    }
}
