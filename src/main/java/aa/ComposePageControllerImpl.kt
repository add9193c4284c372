/*
 * Turns compose-screen actions into events dispatched to a ComposeStoreEventProcessor, and most
 * handlers pass their argument on unchanged. Adding a contact looks it up in the
 * ContactEntityStore's current state and then picks one number. If the contact has no numbers a
 * toast is shown, if it has one that number is used, and if it has several the user chooses
 * through ContactItemDiscriminatorStore. Going back does not go through the compose store and pops
 * NavigationStore instead.
 */
package aa

import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorStore
import app.ephone.defaultsms.store.pelviVio.ComposeDestination
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import app.ephone.navigation.state.NavigationStore
import app.contacts.PhoneLabel
import app.contacts.ContactPhoneNumber
import app.contacts.cleanFieldOrEmpty
import app.ui.common.DoToastEffect
import app.ui.formatTemplate
import drataVik.ComposeStoreEventProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import optional.Loaded
import w8.ContactItem

class ComposePageControllerImpl(
    private val contactEntityStore: ContactEntityStore,
    private val composeStore: ComposeStoreEventProcessor
) : ComposePageController {
    /**
     * Reads the contact synchronously and then returns at once, because the number choice and the
     * dispatch happen later in a coroutine.
     */
    override fun onAddContactDestination(contactId: String) {
        // Looks in the current snapshot only, so an id that is not loaded yet adds nothing and
        // shows no message.
        val contact = contactEntityStore.getCurrentState().contactsById[contactId]
        contact?.run {
            // Each call starts its own IO scope. In the several-numbers case the coroutine
            // suspends until the picker returns.
            CoroutineScope(Dispatchers.IO).launch {
                val contactPhones = phones
                val numPhones = contactPhones.size
                if (numPhones == 0) {
                    val message = formatTemplate(
                        "app.contact.has_no_phone",
                        args = emptyList()
                    )
                    // The toast is posted on Main. A message shorter than 20 characters gets a
                    // short toast, for example 15 characters gives short and 25 gives long.
                    GlobalScope.launch(Dispatchers.Main) {
                        DoToastEffect(
                            message = message,
                            isShort = message.length < 20
                        )
                    }
                } else if (numPhones == 1) {
                    // With exactly one number the user is not asked, and its formatted form
                    // becomes the destination.
                    val phone = contactPhones[0]
                    composeStore.dispatch(
                        ComposeStoreEvents.ContactDestinationAdded(
                            contact,
                            phone.formatted
                        )
                    )
                } else {
                    // Several numbers: let the user pick one
                    when (val result = ContactItemDiscriminatorStore.awaitSelection(
                        contactId = id,
                        contactName = name.cleanFieldOrEmpty(),
                        items = ArrayList(phones.map {
                            // Each picker entry carries the phone's display label, raw value and
                            // primary flag. Only a Loaded result adds a destination, and any other
                            // result does nothing.
                            ContactItem(
                                it.type.displayLabel,
                                it.value,
                                it.primary
                            )
                        })
                    )) {
                        is Loaded -> {
                            result.value.run {
                                // The chosen type is the displayLabel from the entry above.
                                // fromLabel must map it back to a PhoneLabel, otherwise !! throws
                                // NullPointerException inside the coroutine.
                                val label = PhoneLabel.fromLabel(type)!!
                                val phoneNumber = ContactPhoneNumber.create(label, value, isPrimary)
                                composeStore.dispatch(
                                    ComposeStoreEvents.ContactDestinationAdded(
                                        contact,
                                        phoneNumber.formatted
                                    )
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    override fun onRemoveContactDestination(contactId: String) {
        // An id that is not in the current contacts map dispatches nothing.
        contactEntityStore.getCurrentState().contactsById[contactId]?.run {
            composeStore.dispatch(
                ComposeStoreEvents.ContactDestinationRemoved(this)
            )
        }
    }

    override fun onAddPhoneDestination(phoneNumber: String) {
        composeStore.dispatch(
            ComposeStoreEvents.PhoneDestinationAdded(phoneNumber)
        )
    }

    override fun onRemovePhoneDestination(phoneNumber: String) {
        composeStore.dispatch(
            ComposeStoreEvents.PhoneDestinationRemoved(phoneNumber)
        )
    }

    override fun onRemoveDestinationItem(destinationItem: ComposeDestination) {
        // Only contact and phone destinations are handled, and any other subtype dispatches no
        // event.
        if (destinationItem is ComposeDestination.ContactDestination) {
            composeStore.dispatch(
                ComposeStoreEvents.ContactDestinationRemoved(destinationItem.contact)
            )
        } else if (destinationItem is ComposeDestination.PhoneDestination) {
            composeStore.dispatch(
                ComposeStoreEvents.PhoneDestinationRemoved(destinationItem.phoneNumber)
            )
        }
    }

    override fun onCurrentDestinationChanged(value: String) {
        composeStore.dispatch(
            ComposeStoreEvents.CurrentDestinationChanged(value)
        )
    }

    override fun onOpenThread() {
        composeStore.dispatch(
            ComposeStoreEvents.OpenThreadRequested()
        )
    }

    override fun onAddDestination() {
        composeStore.dispatch(
            ComposeStoreEvents.DestinationAdded
        )
    }

    override fun onToggleInputType() {
        composeStore.dispatch(
            ComposeStoreEvents.ToggleInputType
        )
    }

    override fun onBack() {
        // Pops the navigation stack directly, so the compose store gets no event for leaving the
        // screen.
        NavigationStore.popCurrent()
    }
}
