/*
 * Adapts the store's state flow into the optional view model that the dialog collects. Each state
 * is mapped as it arrives: Idle becomes Empty, and Available becomes a Loaded view model with
 * ContactItemSelectHandler wired in as its selection callback.
 */
package app.contacts.rensanor

import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorState
import contact.ContactItemViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import optional.Empty
import optional.Loaded
import optional.Optional

class ContactPhoneStateFlow(
    private val source: Flow<ContactItemDiscriminatorState>
) : Flow<Optional<ContactPhoneDiscriminatorViewModel>> {
    override suspend fun collect(collector: FlowCollector<Optional<ContactPhoneDiscriminatorViewModel>>) {
        // Nothing runs until collect is called, and each collector starts its own collection of
        // source.
        source.collect { state ->
            val optional: Optional<ContactPhoneDiscriminatorViewModel> = when (state) {
                ContactItemDiscriminatorState.Idle -> Empty
                is ContactItemDiscriminatorState.Available -> Loaded(
                    value = ContactPhoneDiscriminatorViewModel(
                        contactName = state.contactName,
                        items = state.items.map { ContactItemViewModel(it.type, it.value, it.isPrimary) },
                        onSelected = ContactItemSelectHandler,
                    )
                )
            }
            collector.emit(optional)
        }
    }
}
