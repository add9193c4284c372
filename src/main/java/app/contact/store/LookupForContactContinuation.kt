package app.contact.store

import app.ephone.contacts.core.store.ContactEntityStore

/**
 * Suspends until repository.lookupName returns and passes its result through unchanged.
 */
internal suspend fun ContactEntityStore.lookupForContact(contactId: String) = repository.lookupName(contactId)
