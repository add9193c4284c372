package app.contact.store

import app.ephone.contacts.core.store.ContactEntityStore

/**
 * Suspends until repository.getLookupUri returns and passes its result through unchanged.
 */
internal suspend fun ContactEntityStore.lookupForContact(contactId: String) = repository.getLookupUri(contactId)
