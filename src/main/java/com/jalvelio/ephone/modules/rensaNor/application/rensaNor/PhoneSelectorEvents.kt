package com.jalvelio.ephone.modules.rensaNor.application.rensaNor

import app.contacts.Contact
import rensanor.PhoneSelectorTab
import redux.Event
import app.search.results.CallLogWithSearchMatch
import app.search.results.ContactWithSearchMatch

/**
 * Sealed, so the reducer's when must cover every event listed here.
 */
sealed class PhoneSelectorEvents : Event {
    object LoadRequested : PhoneSelectorEvents()
    object Cancelled : PhoneSelectorEvents()

    /**
     * The reducer stores only the contact; phone is not kept in state.
     */
    data class ContactPhoneSelected(
        val phone: String,
        val contact: Contact,
    ) : PhoneSelectorEvents()

    object ContactSelectionFinished : PhoneSelectorEvents()

    object ContactClearSelection : PhoneSelectorEvents()

    /**
     * Resolved by the store middleware into ContactPhoneSelected or DiscriminatingContactSet.
     */
    data class ContactSelected(val contact: ContactWithSearchMatch) : PhoneSelectorEvents()

    data class QueryChanged(val query: String) : PhoneSelectorEvents()

    data class TabChanged(
        val tab: PhoneSelectorTab,
    ) : PhoneSelectorEvents()

    data class CallLogSelected(val callLog: CallLogWithSearchMatch) : PhoneSelectorEvents()

    /**
     * Holds a contact with several phones until the user picks one.
     */
    data class DiscriminatingContactSet(val contact: Contact) : PhoneSelectorEvents()

    object DiscriminatingContactCleared : PhoneSelectorEvents()
}
