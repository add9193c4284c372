package activity.backhandler

import app.contacts.Contact
import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorStore
import w8.ContactItem

/**
 * Asks which number to use when the contact has several phones.
 * Returns the chosen number, the only one, or null when there is none or nothing is chosen.
 */
class PackageStatefulLambda(
    private val state: Contact
) {
    suspend operator fun invoke(): String? {
        // The user is asked to choose only with two or more phones; one or none needs no prompt.
        return if (state.phones.size > 1) {
            val contactItems = state.phones.map {
                ContactItem(
                    type = it.type.code(),
                    number = it.value,
                    isDefault = it.primary
                )
            }
            // Suspends until the selection completes; getOrNull yields null instead of an error.
            ContactItemDiscriminatorStore.awaitSelection(
                contactId = state.contactId,
                contactName = state.displayName(),
                items = contactItems
            ).getOrNull()?.value
        } else {
            state.phones.firstOrNull()?.value
        }
    }
}
