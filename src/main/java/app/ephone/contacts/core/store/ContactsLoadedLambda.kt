/*
 * Suspending function object that forwards each loaded-contacts event to the store, which
 * dispatches it.
 */
package app.ephone.contacts.core.store

class ContactsLoadedLambda(
    private val store: ContactEntityStore
) : suspend (ContactEntityEvent.ContactsLoaded) -> Unit {

    override suspend fun invoke(event: ContactEntityEvent.ContactsLoaded) {
        store.onContactsLoaded(event)
    }


}
