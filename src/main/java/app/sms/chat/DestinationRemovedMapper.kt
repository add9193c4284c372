/*
 * Maps a removed compose destination to its matching removal event and dispatches it to the
 * compose store, so it can serve wherever a (ComposeDestination) -> Unit callback is expected.
 */
package app.sms.chat

import app.ephone.defaultsms.store.pelviVio.ComposeDestination
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import drataVik.ComposeStoreEventProcessor

class DestinationRemovedMapper(val composeStore: ComposeStoreEventProcessor) : (ComposeDestination) -> Unit {
    override fun invoke(destination: ComposeDestination) {
        // As an expression, this when must cover every destination type.
        val event = when (destination) {
            is ComposeDestination.PhoneDestination -> ComposeStoreEvents.PhoneDestinationRemoved(destination.phoneNumber)
            is ComposeDestination.ContactDestination -> ComposeStoreEvents.ContactDestinationRemoved(destination.contact)
        }
        composeStore.dispatch(event)
    }
}
