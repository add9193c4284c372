package textactions

import app.data.PhoneNormalizer
import app.ephone.defaultsms.store.pelviVio.ComposeDestination
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import drataVik.ComposeStoreEventProcessor
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Actions on a text tapped in a message.
 */
object TextActions : KoinComponent {

    /**
     * Starts an SMS to the tapped number, as an smsto: intent does: the compose store takes the
     * number as its destination and opens that number's thread. A body, when given, is the
     * compose store's content.
     */
    suspend fun perform(address: String, body: String?) {
        val composeStore: ComposeStoreEventProcessor = get()
        val destination = ComposeDestination.PhoneDestination(PhoneNormalizer.normalizeNumber(address))
        if (body != null) composeStore.dispatch(ComposeStoreEvents.ContentChanged(body))
        composeStore.dispatch(ComposeStoreEvents.StartComposing(destination))
        // The open reads the destinations, so it goes only once the store holds this one.
        composeStore.getStateFlow().first { destination in it.destination }
        composeStore.dispatch(ComposeStoreEvents.OpenThreadRequested())
    }
}
