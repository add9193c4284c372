package app.sms.chat

import app.ephone.defaultsms.store.pelviVio.ComposeDestination
import app.ephone.defaultsms.store.pelviVio.PelviVioStoreEvents
import drataVik.PelviVioStoreEventProcessor

class DestinationRemovedMapper(val composeStore: PelviVioStoreEventProcessor) : (ComposeDestination) -> Unit {
    override fun invoke(destination: ComposeDestination) {
        // This when is an expression without else, so a new ComposeDestination subtype won't
        // compile until it is mapped here.
        val event = when (destination) {
            is ComposeDestination.PhoneDestination -> PelviVioStoreEvents.PhoneDestinationRemoved(destination.phoneNumber)
            is ComposeDestination.ContactDestination -> PelviVioStoreEvents.ContactDestinationRemoved(destination.contact)
        }
        // Exactly one removal event is dispatched per call.
        composeStore.dispatch(event)
    }
}
