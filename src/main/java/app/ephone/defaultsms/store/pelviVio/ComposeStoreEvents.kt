package app.ephone.defaultsms.store.pelviVio

import app.contacts.Contact
import redux.Event

/**
 * Sealed, so every `when` over these events must handle each case listed here.
 */
sealed interface ComposeStoreEvents: Event {
    data class CurrentDestinationChanged(val destination: String): ComposeStoreEvents

    data class PhoneDestinationAdded(val phoneNumber: String): ComposeStoreEvents

    data class PhoneDestinationRemoved(val phoneNumber: String): ComposeStoreEvents

    data class ContactDestinationAdded(val contact: Contact, val phoneNumber: String): ComposeStoreEvents

    data class ContactDestinationRemoved(val contact: Contact): ComposeStoreEvents

    data class ContentChanged (val text: String): ComposeStoreEvents

    object ToggleInputType : ComposeStoreEvents

    object DestinationAdded : ComposeStoreEvents

    /**
     * Navigation happens unless a caller passes false.
     */
    data class OpenThreadRequested(val doNavigation: Boolean = true) : ComposeStoreEvents

    /**
     * The destination defaults to null, so composing can start with no preset recipient.
     */
    data class StartComposing(val composeDestinationItem: ComposeDestination? = null) : ComposeStoreEvents

    data class OpenThreadPage(val threadId: String): ComposeStoreEvents

    object StopComposing : ComposeStoreEvents
}
