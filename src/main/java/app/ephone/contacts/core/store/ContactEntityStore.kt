package app.ephone.contacts.core.store

import app.contact.model2.ContactRepository
import app.contact.store.ContactEntityFlow
import app.contact.store.ContactEntityState
import app.contacts.Contact
import app.data.PhoneNormalizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import redux.Store

/**
 * Holds every contact of the device as the app knows it. From its creation it follows the
 * repository's contact flow, and each list the flow gives replaces the held one.
 */
class ContactEntityStore(
    contactRepository: ContactRepository,
) : Store<ContactEntityState, ContactEntityEvent>(
    initialState = ContactEntityState(),
    reducer = ContactEntityReducer,
) {
    internal val repository: ContactRepository = contactRepository

    init {
        dispatch(ContactEntityEvent.SubscribeRequested)
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            val onLoaded = ContactsLoadedLambda(this@ContactEntityStore)
            ContactEntityFlow(repository.loadFlow()).collect { onLoaded(it) }
        }
    }

    fun onContactsLoaded(event: ContactEntityEvent.ContactsLoaded) = dispatch(event)

    /** The current state, read as the type the caller names. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getState(): T = currentState as T

    /** The contact that owns this phone number, compared in normalized form; null when none does. */
    fun getContact(phoneNumber: String): Contact? =
        currentState.contactsByKey[PhoneNormalizer.normalizeNumber(phoneNumber)]

    /**
     * Wraps a flow of mixed events so collectors receive only ContactsLoaded events.
     */
    private class FilteredFlow(val flow: Flow<Any>) : Flow<Any> {

        override suspend fun collect(collector: FlowCollector<Any>) {
            // Passes on only ContactsLoaded events.
            @Suppress("UNCHECKED_CAST")
            class FilteringCollector(
                private val downstream: FlowCollector<Any>
            ) : FlowCollector<Any?> {

                /**
                 * Null values and every other event are dropped; both paths return Unit.
                 */
                override suspend fun emit(value: Any?) = value?.let {
                    if (value is ContactEntityEvent.ContactsLoaded) {
                        downstream.emit(value)
                    }
                } ?: Unit
            }

            // Each collect call wraps its own collector, so filtering is applied per collector.
            flow.collect(FilteringCollector(collector))
        }
    }
}
