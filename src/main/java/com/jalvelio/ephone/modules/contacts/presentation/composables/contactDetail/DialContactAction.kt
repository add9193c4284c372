/*
 * Branches on phone count the same way CallMeBackRequestAction does, but ends in a call to dial
 * instead of a store dispatch.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import androidx.compose.runtime.MutableState
import app.contacts.Contact
import app.contacts.PhoneLabel
import app.contacts.ContactPhoneNumber
import app.contacts.cleanFieldOrEmpty
import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorStore
import dialer.dial
import i18n.translate
import w8.ContactItem
import optional.Loaded
import toast.Toaster

/**
 * Opens the conversation with the only number directly, or lets the user pick among several; with
 * none, only a toast is shown.
 */
suspend fun DialContactAction(
    contact: MutableState<Contact?>
) {
    // The !! throws when stateToContact yields null, so a contact must be loaded.
    val c = ContactDetailPage.stateToContact(contact)!!
    val phones = c.phones
    when {
        phones.isEmpty() -> {
            Toaster.show("app.contact.has_no_phone".translate())
        }

        phones.size == 1 -> {
            // Both dial calls pass an empty string as the second argument.
            dial(phones[0].value, "")
        }

        else -> {
            val itemType = phones.map { ContactItem(it.type.displayLabel, it.value, it.primary) }
            // Suspends until the picker resolves; a result that is not Loaded dials nothing.
            val result = ContactItemDiscriminatorStore.awaitSelection(
                contactId = c.id,
                contactName = c.name.cleanFieldOrEmpty(),
                items = ArrayList(itemType)
            )

            if (result is Loaded) {
                // The !! throws if the picked label matches no PhoneLabel.
                val type = PhoneLabel.fromLabel(result.value.type)!!
                val phoneNumber = ContactPhoneNumber.create(
                    type = type,
                    value = result.value.value,
                    primary = result.value.isPrimary
                )
                dial(phoneNumber.value, "")
            }
        }
    }
}
