package com.jalvelio.ephone

import app.contact.model2.ContactRepository
import app.contacts.BankAccountInfo
import app.contacts.Contact
import app.contacts.PhoneLabel
import app.contacts.ContactPhoneNumber
import app.ephone.contacts.core.store.ContactEntityStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withTimeout
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The device's contacts that the contact actions look up (the contact entity store, over a repository that has just
 * [contacts]), for the tests of EPhoneApplication's send-money actions.
 */
class ActionContacts(private vararg val contacts: Contact) : ContactRepository {
    override suspend fun load(): List<Contact> = contacts.toList()
    override fun loadFlow() = flowOf(contacts.toList())
    override suspend fun getLookupUri(contactId: String): String? = null

    fun module(): Module = module { single { ContactEntityStore(this@ActionContacts) } }

    /** The store has taken the contacts (its repository flow runs on its own). */
    suspend fun awaitLoaded(store: ContactEntityStore) {
        withTimeout(10_000) { store.getStateFlow().first { it.contacts.size == contacts.size } }
    }

    companion object {
        fun contact(id: String, name: String, phone: String, vararg bankAccounts: BankAccountInfo) = Contact(
            id = id, lookupUri = "content://com.android.contacts/contacts/lookup/$id", platformId = null, isStarred = false,
            name = name, phones = listOf(ContactPhoneNumber(PhoneLabel.MobileLabel, phone, true)), emails = emptyList(),
            addresses = emptyList(), messengerAccounts = emptyList(), serviceAccounts = bankAccounts.toList(), profileImage = null,
        )
    }
}
