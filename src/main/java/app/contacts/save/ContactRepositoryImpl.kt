/*
 * Serves domain contacts from the relation DAO. Database reads run on the IO dispatcher, and the
 * mapping to Contact plus the filtering run on Default. The one-shot load and the observed flow
 * both map and then drop contacts without contact points, so they return the same set of contacts.
 */
package app.contacts.save

import j8.ContactModelMapper
import app.contact.model2.ContactRepository
import app.contacts.Contact
import app.contacts.db.ContactWithRelationDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class ContactRepositoryImpl(
    private val contactWithRelationDao: ContactWithRelationDao
) : ContactRepository {

    override suspend fun load(): List<Contact> {
        val entities = withContext(Dispatchers.IO) {
            contactWithRelationDao.getAllContacts()
        }
        return withContext(Dispatchers.Default) {
            entities
                .map { ContactModelMapper.toDomain(it) }
                .filter { it.hasContactPoints() }
        }
    }

    override fun loadFlow(): Flow<List<Contact>> {
        val entitiesFlow = contactWithRelationDao.observeContacts()
        return MappedContactFlow(upstream = entitiesFlow)
    }

    /**
     * Scans the whole getContacts list in memory and returns null when no id matches or the
     * matched contact has no lookup URI.
     */
    override suspend fun getLookupUri(contactId: String): String? =
        withContext(Dispatchers.IO) {
            contactWithRelationDao
                .getContacts()
                .find { it.contact.id == contactId }
                ?.contact
                ?.lookupUri
        }
}
