package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import androidx.compose.runtime.MutableState
import app.contacts.Contact
import app.contacts.PhoneLabel
import app.contacts.ContactPhoneNumber
import app.contacts.cleanFieldOrEmpty
import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorStore
import app.ephone.navigation.routes.TelePackagePageRouteParam
import app.ephone.navigation.state.NavigationStore
import i18n.translate
import w8.ContactItem
import navigation.NavDestination.RouteDestination
import optional.Loaded
import org.koin.core.context.GlobalContext
import routes.TelePackagePageRoute
import toast.Toaster

/**
 * Opens the tele-package page for the contact; with several phones the user must pick one first,
 * and with none a toast is shown.
 */
suspend fun OpenTelePackageAction(
    contact: MutableState<Contact?>,
    number: String
) {
    // Throws when the state holds no contact.
    val c3 = ContactDetailPage.stateToContact(contact)!!
    val phones3 = c3.phones

    when {
        phones3.isEmpty() -> {
            Toaster.show("app.contact.has_no_phone".translate())
        }

        phones3.size == 1 -> {
            // Name and image are read from contact.value; either may be null.
            val route = RouteDestination(
                TelePackagePageRoute.route,
                TelePackagePageRouteParam(
                    giftForNumber = number,
                    giftForContactName = contact.value?.name?.cleanFieldOrEmpty(),
                    giftForContactProfileURL = contact.value?.profileImage?.url?.value
                )
            )
            // The store comes from the global Koin container, so Koin must be started first.
            val koin = GlobalContext.get()
            val navigationStore: NavigationStore = koin.get()
            navigationStore.pushAndAwait(route, false)
        }

        else -> {
            val itemType = phones3.map { ContactItem(it.type.displayLabel, it.value, it.primary) }
            val result = ContactItemDiscriminatorStore.awaitSelection(
                contactId = c3.id,
                contactName = c3.name.cleanFieldOrEmpty(),
                items = ArrayList(itemType)
            )

            // Without a Loaded selection nothing is opened.
            if (result is Loaded) {
                // Throws if the chosen label does not map back through fromLabel.
                val type = PhoneLabel.fromLabel(result.value.type)!!
                val phoneNumber = ContactPhoneNumber.create(
                    type = type,
                    value = result.value.value,
                    primary = result.value.isPrimary
                )

                val route = RouteDestination(
                    TelePackagePageRoute.route,
                    TelePackagePageRouteParam(
                        giftForNumber = phoneNumber.value,
                        giftForContactName = ContactDetailPage.stateToContact(contact)?.name?.cleanFieldOrEmpty(),
                        giftForContactProfileURL = contact.value?.profileImage?.url?.value
                    )
                )

                val koin = GlobalContext.get()
                val navigationStore: NavigationStore = koin.get()
                navigationStore.pushAndAwait(route, false)
            }
        }

    }
}
