package app.rensanor.ui

import app.contacts.cleanField
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorStore
import rensanor.PhoneSelectorState

/**
 * Reads the selection from selector.currentState rather than from the state argument.
 */
class MultiContactSelectionHandler(
    private val selector: PhoneSelectorStore,
    private val onContactsSelected: (Set<Pair<String, String>>) -> Unit,
) : (PhoneSelectorEvents, PhoneSelectorState) -> Unit {
    override fun invoke(event: PhoneSelectorEvents, state: PhoneSelectorState) {
        when (event) {
            is PhoneSelectorEvents.ContactSelectionFinished -> {
                onContactsSelected(
                    selector.currentState.selectedContacts.mapNotNull {
                            // The primary phone wins. Otherwise the first phone is used. The
                            // display name falls back to that number, then "Unknown", so every
                            // emitted pair has a name.
                            val contact = it.primaryPhone()
                            val phones = it.phones
                            // Contacts without any phone number are skipped.
                            val phone = contact?.formatted ?: phones.firstOrNull()?.formatted
                                ?: return@mapNotNull null
                            (
                                it.name.cleanField() ?: contact?.formatted ?: phones.firstOrNull()?.formatted ?: "Unknown"
                            ) to phone
                        }.toSet(),
                )
            }
            else -> {}
        }
    }
}
