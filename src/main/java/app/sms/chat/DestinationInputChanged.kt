/*
 * Handles edits to the recipient text field: a typed space commits the current destination, and
 * any other edit updates the pending text.
 */
package app.sms.chat

import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import drataVik.ComposeStoreEventProcessor

class DestinationInputChanged(
    private val store: ComposeStoreEventProcessor
) : (String) -> Unit {

    override fun invoke(p1: String) {
        val isSpace = p1.contains(" ", false)
        // For "555 " (length 4, has a space), DestinationAdded is sent and the text itself is not
        // passed on. A lone " " has length 1, so it goes to CurrentDestinationChanged instead.
        if (isSpace && p1.length > 1) {
            store.dispatch(ComposeStoreEvents.DestinationAdded)
        } else {
            store.dispatch(ComposeStoreEvents.CurrentDestinationChanged(p1))
        }
    }
}
