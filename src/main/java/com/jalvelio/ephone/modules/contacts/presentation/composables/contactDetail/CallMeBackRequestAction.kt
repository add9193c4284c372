/*
 * Requests a call-me-back for one of a contact's numbers. With no number it shows a toast, with
 * one it dispatches the request at once, and with several it suspends until a number is picked
 * through ContactItemDiscriminatorStore. CallMeBackStore is looked up from Koin's global context
 * at dispatch time, so Koin must be started before this runs. Every request carries
 * CONTACT_ACTIONS as its source.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import androidx.compose.runtime.MutableState
import app.renmelix.CallMeBackSource
import app.contacts.Contact
import app.contacts.PhoneLabel
import app.contacts.ContactPhoneNumber
import app.contacts.cleanFieldOrEmpty
import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorStore
import app.ephone.features.telecom.renmelix.state.CallMeBackStore
import app.ephone.features.telecom.renmelix.state.CallMeBackStoreEvents
import i18n.translate
import w8.ContactItem
import optional.Loaded
import org.koin.core.context.GlobalContext
import toast.Toaster

suspend fun CallMeBackRequestAction(
    contact: MutableState<Contact?>
) {
    // The !! throws if stateToContact returns null, so this must run only while a contact is
    // present.
    val c2 = ContactDetailPage.stateToContact(contact)!!
    val phones2 = c2.phones
    when {
        phones2.isEmpty() -> {
            Toaster.show("app.contact.has_no_phone".translate())
        }

        phones2.size == 1 -> {
            val phone = phones2[0]
            val koin = GlobalContext.get()
            val callMeBackStore: CallMeBackStore = koin.get()
            callMeBackStore.dispatch(
                CallMeBackStoreEvents.SendEvents.Requested(
                    forNumber = phone.value,
                    source = CallMeBackSource.CONTACT_ACTIONS
                )
            )
        }

        else -> {
            // Each phone becomes a picker item made of its display label, number and primary flag.
            val itemType = phones2.map { ContactItem(it.type.displayLabel, it.value, it.primary) }
            val result = ContactItemDiscriminatorStore.awaitSelection(
                contactId = c2.id,
                contactName = c2.name.cleanFieldOrEmpty(),
                items = ArrayList(itemType)
            )

            // Only a Loaded selection leads to a request; any other result ends the action
            // silently.
            if (result is Loaded) {
                // The !! throws if the chosen label maps to no PhoneLabel.
                val type = PhoneLabel.fromLabel(result.value.type)!!
                val phoneNumber = ContactPhoneNumber.create(
                    type = type,
                    value = result.value.value,
                    primary = result.value.isPrimary
                )
                val koin = GlobalContext.get()
                val callMeBackStore: CallMeBackStore = koin.get()
                callMeBackStore.dispatch(
                    CallMeBackStoreEvents.SendEvents.Requested(
                        forNumber = phoneNumber.value,
                        source = CallMeBackSource.CONTACT_ACTIONS
                    )
                )
            }
        }
    }
}
