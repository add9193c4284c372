/*
 * Lets the user block or unblock one of a contact's phone numbers. invoke reads the contact from
 * the shared MutableState and branches on how many phones it has. With no phones it shows a toast,
 * with one it uses that phone, and with several it asks ContactItemDiscriminatorStore to pick one.
 * BlockOrUnblockPhone then checks CallBlockingStore's current blocked numbers and dispatches a
 * confirmation event. It does not change the block list itself.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import androidx.compose.runtime.MutableState
import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorStore
import app.ephone.features.default_call.core.state.DefaultCallStore
import app.contacts.Contact
import app.contacts.PhoneLabel
import app.contacts.ContactPhoneNumber
import app.contacts.cleanFieldOrEmpty
import optional.Empty
import optional.Loaded
import w8.ContactItem
import strings.formatTemplate
import toast.showToast

class ToggleBlockAction(
    private val contactState: MutableState<Contact?>,
    private val callBlocking: CallBlockingStore,
) {
    suspend operator fun invoke() {

        // Precondition: contactState must hold a contact when this runs, because a null value
        // throws a NullPointerException here.
        val contact = contactState.value!!
        val phones = contact.phones

        when {
            phones.isEmpty() -> {
                showToast(
                    formatTemplate(
                        "app.contact.has_no_phone",
                        emptyMap()
                    )
                )
            }

            // With exactly one number there is nothing to choose, so no picker is shown.
            phones.size == 1 -> {
                BlockOrUnblockPhone(
                    callBlocking = callBlocking,
                    phoneNumber = phones[0],
                )
            }

            else -> {
                val name = contact.name.cleanFieldOrEmpty()

                // awaitSelection suspends until the picker returns. Loaded carries the chosen
                // ContactItem.
                when (
                    val selection = ContactItemDiscriminatorStore.awaitSelection(
                        contactId = contact.id,
                        contactName = name,
                        items = ArrayList(phones.map {
                            // The label comes from it.type.displayLabel so the chosen item can be mapped
                            // back to a PhoneLabel below.
                            ContactItem(
                                type = it.type.displayLabel,
                                value = it.value,
                                isPrimary = it.primary,
                            )
                        }),
                    )
                ) {
                    is Loaded -> {
                        // The chosen item is turned back into a ContactPhoneNumber.
                        // PhoneLabel.fromLabel must recognise the label string, or the !! throws.
                        BlockOrUnblockPhone(
                            callBlocking = callBlocking,
                            phoneNumber = ContactPhoneNumber(
                                type = PhoneLabel.fromLabel(selection.value.type)!!,
                                value = selection.value.value,
                                primary = selection.value.isPrimary,
                            ),
                        )
                    }

                    is Empty -> {
                        // Nothing was selected
                    }
                }
            }
        }
    }

    // Asks to confirm blocking or unblocking, depending on whether the number is already blocked
    private suspend fun BlockOrUnblockPhone(
        callBlocking: CallBlockingStore,
        phoneNumber: ContactPhoneNumber,
    ) {
        // The blocked-number check and the dispatch run only inside ensureDefaultDialer's block.
        DefaultCallStore.ensureDefaultDialer {
            // The lookup uses the exact phoneNumber.value string that is also sent in the event.
            val blockedNumbers = callBlocking.currentState.blockedNumbers
            // Exactly one of two events is sent. For example, a number already in blockedNumbers
            // gets ShowUnblockNumberConfirmation, and any other number gets
            // ShowBlockNumberConfirmation.
            callBlocking.dispatch(
                if (blockedNumbers.contains(phoneNumber.value)) {
                    CallBlockingEvent.ShowUnblockNumberConfirmation(phoneNumber.value)
                } else {
                    CallBlockingEvent.ShowBlockNumberConfirmation(phoneNumber.value)
                }
            )
        }
    }
}
