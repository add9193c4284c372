package app.ephone.defaultsms.store.pelviVio

import app.contacts.Contact
import redux.Event

/**
 * Sealed, so every `when` over these events must handle each case listed here.
 */
sealed interface PelviVioStoreEvents: Event {
    data class CurrentDestinationChanged(val destination: String): PelviVioStoreEvents

    data class PhoneDestinationAdded(val phoneNumber: String): PelviVioStoreEvents

    data class PhoneDestinationRemoved(val phoneNumber: String): PelviVioStoreEvents

    data class ContactDestinationAdded(val contact: Contact, val phoneNumber: String): PelviVioStoreEvents

    data class ContactDestinationRemoved(val contact: Contact): PelviVioStoreEvents

    data class ContentChanged (val text: String): PelviVioStoreEvents

    object ToggleInputType : PelviVioStoreEvents

    object DestinationAdded : PelviVioStoreEvents

    /**
     * Navigation happens unless a caller passes false.
     */
    data class OpenThreadRequested(val doNavigation: Boolean = true) : PelviVioStoreEvents

    /**
     * The destination defaults to null, so composing can start with no preset recipient.
     */
    data class StartComposing(val composeDestinationItem: ComposeDestination? = null) : PelviVioStoreEvents

    data class OpenThreadPage(val threadId: String): PelviVioStoreEvents

    object StopComposing : PelviVioStoreEvents
}
