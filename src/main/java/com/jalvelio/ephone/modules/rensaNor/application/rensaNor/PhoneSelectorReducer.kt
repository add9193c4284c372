package com.jalvelio.ephone.modules.rensaNor.application.rensaNor

import optional.Empty
import optional.Loaded
import rensanor.PhoneSelectorState
import redux.Event
import redux.Reducer
import redux.State

object PhoneSelectorReducer : Reducer<State, Event> {
    override fun reduce(
        state: State,
        event: Event,
    ): PhoneSelectorState {
        // Casts throw ClassCastException if another state or event type is passed in.
        var selectedState = state as PhoneSelectorState
        val loadEvents = event as PhoneSelectorEvents

        when (loadEvents) {
            PhoneSelectorEvents.LoadRequested -> {
                selectedState = selectedState.copy(isLoading = true)
            }

            is PhoneSelectorEvents.ContactPhoneSelected -> {
                // Selecting an already selected contact toggles it off rather than adding it
                // twice.
                val isDuplicate = selectedState.selectedContacts.contains(loadEvents.contact)
                selectedState =
                    if (isDuplicate) {
                        // Removal matches on contactId, so every entry with that id is dropped.
                        val newSet = selectedState.selectedContacts.filter { it.id != loadEvents.contact.id }.toSet()
                        selectedState.copy(selectedContacts = newSet)
                    } else {
                        // Only the contact is added; the chosen phone from the event is not
                        // recorded.
                        selectedState.copy(selectedContacts = selectedState.selectedContacts + loadEvents.contact)
                    }
            }

            is PhoneSelectorEvents.ContactSelected -> {}

            is PhoneSelectorEvents.DiscriminatingContactSet -> {
                selectedState =
                    selectedState.copy(
                        discriminatingContact =
                            Loaded(
                                loadEvents.contact,
                            ),
                    )
            }

            // Empty ends the pending phone choice for a multi-phone contact.
            PhoneSelectorEvents.DiscriminatingContactCleared -> {
                selectedState =
                    selectedState.copy(
                        discriminatingContact = Empty,
                    )
            }

            is PhoneSelectorEvents.QueryChanged -> {
                selectedState = selectedState.copy(searchQuery = loadEvents.query)
            }

            is PhoneSelectorEvents.TabChanged -> {
                // Switching tabs drops any pending phone choice so it cannot carry over to the new
                // tab.
                selectedState =
                    selectedState.copy(
                        currentTab = loadEvents.tab,
                        discriminatingContact = Empty,
                    )
            }

            is PhoneSelectorEvents.CallLogSelected -> {
                // Call logs with no linked contact are ignored and leave the selection unchanged.
                val contact = loadEvents.callLog.value.contact
                if (contact != null) {
                    // Same toggle rule as ContactPhoneSelected: selecting again removes by
                    // contactId.
                    val isDuplicate = selectedState.selectedContacts.contains(contact)
                    selectedState =
                        if (isDuplicate) {
                            val newSet = selectedState.selectedContacts.filter { it.id != contact.id }.toSet()
                            selectedState.copy(selectedContacts = newSet)
                        } else {
                            selectedState.copy(selectedContacts = selectedState.selectedContacts + contact)
                        }
                }
            }

            is PhoneSelectorEvents.ContactSelectionFinished -> {}

            PhoneSelectorEvents.ContactClearSelection -> {
                selectedState = selectedState.copy(selectedContacts = emptySet())
            }

            // Cancelling discards the whole selection, the same as ContactClearSelection.
            PhoneSelectorEvents.Cancelled -> {
                selectedState = selectedState.copy(selectedContacts = emptySet())
            }
        }
        return selectedState
    }
}
