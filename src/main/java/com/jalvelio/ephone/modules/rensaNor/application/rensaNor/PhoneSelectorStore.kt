package com.jalvelio.ephone.modules.rensaNor.application.rensaNor

import app.ephone.contacts.core.store.ContactEntityStore
import eltador.CallLogEntityStore
import eltador.CallLogPageStore
import optional.Empty
import optional.Loaded
import rensanor.PhoneSelectorState
import redux.Event
import redux.Middleware
import redux.State
import redux.Store
import search.CallLogSearch
import search.ContactSearch

class PhoneSelectorStore(
    callLogListStore: CallLogPageStore,
    val contactListStore: ContactEntityStore,
    val callLogEntityStore: CallLogEntityStore,
) : Store<PhoneSelectorState, PhoneSelectorEvents>(
    initialState = PhoneSelectorState(),
    reducer = PhoneSelectorReducer,
    middleware = null,
) {
    /**
     * Created on first access, not when the store is built.
     */
    val callLogHelper: CallLogSearch by lazy { CallLogSearch() }
    val contactHelper: ContactSearch by lazy { ContactSearch() }

    init {
        // Runs after the reducer. ContactSelected is a no-op there, so this middleware turns it
        // into a follow-up event.
        addMiddleware(
            object : Middleware<State, Event> {
                override suspend fun onEvent(
                    dispatch: (Event) -> Unit,
                    event: Event,
                    oldState: State,
                    newState: State,
                ) {
                    // Throws for events that are not PhoneSelectorEvents.
                    val evt = event as PhoneSelectorEvents

                    when (evt) {
                        is PhoneSelectorEvents.ContactSelected -> {
                            // Loaded means the search matched one specific phone, which is
                            // selected directly. Any state other than Empty or Loaded dispatches
                            // nothing.
                            when (evt.contact.phoneMatch) {
                                Empty -> {
                                    // Multiple phones, let the user choose
                                    if (evt.contact.value.phones.size > 1) {
                                        // Uses the store's own dispatch, not the dispatch
                                        // parameter passed to onEvent.
                                        this@PhoneSelectorStore.dispatch(
                                            PhoneSelectorEvents.DiscriminatingContactSet(
                                                evt.contact.value,
                                            ),
                                        )
                                    } else {
                                        // A single phone is selected straight away. A contact with
                                        // no phones dispatches nothing.
                                        evt.contact.value.phones.firstOrNull()?.let {
                                            this@PhoneSelectorStore.dispatch(
                                                PhoneSelectorEvents.ContactPhoneSelected(
                                                    phone = it.value,
                                                    contact = evt.contact.value,
                                                ),
                                            )
                                        }
                                    }
                                }

                                is Loaded -> {
                                    this@PhoneSelectorStore.dispatch(
                                        PhoneSelectorEvents.ContactPhoneSelected(
                                            phone = evt.contact.phoneMatch.value.matched,
                                            contact = evt.contact.value,
                                        ),
                                    )
                                }

                                else -> {}
                            }
                        }

                        else -> {}
                    }
                }
            },
        )
    }
}
