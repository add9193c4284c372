package app.contacts.db

import app.contact.db.ContactWithRelationsDBModel
import kotlinx.coroutines.flow.Flow

/**
 * Contacts read together with all their relation rows; ContactDaoImpl is the generated side.
 */
interface ContactWithRelationDao {
    fun getAllContacts(): ArrayList<ContactWithRelationsDBModel>

    fun observeContacts(): Flow<List<ContactWithRelationsDBModel>>

    fun getContacts(): ArrayList<ContactWithRelationsDBModel>
}
