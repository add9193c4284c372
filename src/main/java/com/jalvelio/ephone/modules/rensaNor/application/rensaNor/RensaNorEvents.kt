package com.jalvelio.ephone.modules.rensaNor.application.rensaNor

import app.contacts.Contact
import rensanor.RensaNorTab
import redux.Event
import app.search.results.CallLogWithSearchMatch
import app.search.results.ContactWithSearchMatch

/**
 * Sealed, so the reducer's when must cover every event listed here.
 */
sealed class RensaNorEvents : Event {
    object LoadRequested : RensaNorEvents()
    object Cancelled : RensaNorEvents()

    /**
     * The reducer stores only the contact; phone is not kept in state.
     */
    data class ContactPhoneSelected(
        val phone: String,
        val contact: Contact,
    ) : RensaNorEvents()

    object ContactSelectionFinished : RensaNorEvents()

    object ContactClearSelection : RensaNorEvents()

    /**
     * Resolved by the store middleware into ContactPhoneSelected or DiscriminatingContactSet.
     */
    data class ContactSelected(val contact: ContactWithSearchMatch) : RensaNorEvents()

    data class QueryChanged(val query: String) : RensaNorEvents()

    data class TabChanged(
        val tab: RensaNorTab,
    ) : RensaNorEvents()

    data class CallLogSelected(val callLog: CallLogWithSearchMatch) : RensaNorEvents()

    /**
     * Holds a contact with several phones until the user picks one.
     */
    data class DiscriminatingContactSet(val contact: Contact) : RensaNorEvents()

    object DiscriminatingContactCleared : RensaNorEvents()
}
