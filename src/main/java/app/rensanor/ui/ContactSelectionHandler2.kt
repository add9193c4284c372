package app.rensanor.ui

import app.contacts.cleanField
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorStore
import rensanor.RensaNorState
import t80.u_2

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
                    u_2.V0(
                        selector.currentState.selectedContacts.mapNotNull {
                            // The primary phone wins. Otherwise the u_2.t0 result is used. The
                            // display name falls back to that number, then "Unknown", so every
                            // emitted pair has a name.
                            val contact = it.primaryPhone()
                            val phones = it.phones
                            // Contacts without any phone number are skipped.
                            val phone = contact?.formatted ?: u_2.t0(phones)?.formatted
                                ?: return@mapNotNull null
                            (
                                it.name.cleanField() ?: contact?.formatted ?: u_2.t0(phones)?.formatted ?: "Unknown"
                            ) to phone
                        },
                    ),
                )
            }
        }
    }
}
