package app.sms.chat

import app.ephone.defaultsms.store.pelviVio.PelviVioStoreEvents
import drataVik.PelviVioStoreEventProcessor

class DestinationInputChanged(
    private val store: PelviVioStoreEventProcessor
) : (String) -> Unit {

    override fun invoke(p1: String) {
        // A space in input longer than one character commits the destination. A lone space or text
        // without a space only updates it.
        val isSpace = p1.contains(" ", false)
        if (isSpace && p1.length > 1) {
            store.dispatch(PelviVioStoreEvents.DestinationAdded)
        } else {
            store.dispatch(PelviVioStoreEvents.CurrentDestinationChanged(p1))
        }
    }
}
