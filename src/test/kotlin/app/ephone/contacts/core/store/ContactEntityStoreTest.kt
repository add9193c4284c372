package app.ephone.contacts.core.store

import android.app.Application
import app.contact.db.ContactDBModel
import app.contact.db.ContactPhoneDBModel
import app.contact.db.ContactWithRelationsDBModel
import app.contacts.PhoneLabel
import app.contacts.db.ContactWithRelationDao
import app.contacts.save.ContactRepositoryImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactEntityStoreTest {
    private fun contact(id: String, name: String) = ContactDBModel(
        id = id, platformId = null, name = name, photoURI = null, isStarred = false, isDeleted = false,
        deviceId = "d", lookup = id, lookupUri = null, createdAt = 0, updatedAt = 0,
    )

    private fun phone(contactId: String, number: String, deleted: Boolean = false) = ContactPhoneDBModel(
        id = "$contactId-$number", platformId = null, isDeleted = deleted, updatedAt = 0, contactId = contactId,
        number = number, sanitizedNumber = number, type = "Mobile", isPrimary = true, isSuperPrimary = false,
        deviceId = "d", createdAt = 0,
    )

    private fun row(contact: ContactDBModel, vararg phones: ContactPhoneDBModel) =
        ContactWithRelationsDBModel(contact, phones.toList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())

    /** The stored rows as the Room DAO would give them. */
    private class StoredContacts(rows: List<ContactWithRelationsDBModel>) : ContactWithRelationDao {
        val flow = MutableStateFlow(rows)
        override fun getAllContacts() = ArrayList(flow.value)
        override fun observeContacts() = flow
        override fun getContacts() = ArrayList(flow.value)
    }

    @Test
    fun theListShowsStoredContactsWithTheirLivePhonesAndFollowsChanges() = runBlocking {
        val dao = StoredContacts(
            listOf(
                row(contact("1", "Ann Lee"), phone("1", "0912345678"), phone("1", "0911111111", deleted = true)),
                row(contact("2", "No Phones")),
            ),
        )
        val store = ContactEntityStore(ContactRepositoryImpl(dao))

        withTimeout(10_000) { while (store.currentState.contacts.isEmpty()) delay(10) }
        val shown = store.currentState.contacts
        assertEquals(listOf("Ann Lee"), shown.map { it.displayName() })
        assertEquals(listOf("0912345678"), shown.single().phones.map { it.value })
        assertEquals(PhoneLabel.MobileLabel, shown.single().phones.single().type)
        assertEquals("1", store.getContact("0912345678")?.id)
        assertNull(store.getContact("0911111111"))

        dao.flow.value = dao.flow.value + row(contact("3", "Bo Kim"), phone("3", "0922222222"))
        withTimeout(10_000) { while (store.currentState.contacts.size < 2) delay(10) }
        assertEquals(listOf("Ann Lee", "Bo Kim"), store.currentState.contacts.map { it.displayName() })
    }
}
