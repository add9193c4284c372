/*
 * Dispatches DestinationAdded to the compose store each time it is invoked, so it can serve as a
 * no-argument click callback.
 */
package app.sms.chat

import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import drataVik.ComposeStoreEventProcessor

class AddDestinationAction(private val store: ComposeStoreEventProcessor) : () -> Unit {

    override fun invoke() {
        store.dispatch(ComposeStoreEvents.DestinationAdded)
    }
}
