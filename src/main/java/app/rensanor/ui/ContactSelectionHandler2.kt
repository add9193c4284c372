package app.rensanor.ui

import app.contacts.cleanField
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorStore
import rensanor.RensaNorState

/**
 * Reads the selection from selector.currentState rather than from the state argument.
 */
class ContactSelectionHandler2(
    private val selector: RensaNorStore,
    private val onContactsSelected: (Set<Pair<String, String>>) -> Unit,
) : (RensaNorEvents, RensaNorState) -> Unit {
    override fun invoke(event: RensaNorEvents, state: RensaNorState) {
        when (event) {
            is RensaNorEvents.ContactSelectionFinished -> {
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
