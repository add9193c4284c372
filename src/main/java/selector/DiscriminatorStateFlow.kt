/*
 * Turns each store state into an optional view model: Idle becomes Empty, and Available becomes a
 * Loaded model. That model's items are copied into PhoneItem, and its selection callback is
 * SelectItemAction.
 */
package selector

import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import optional.Empty
import optional.Loaded
import optional.Optional
import phone.PhoneItem

/**
 * Maps store state into optional view models for the modal.
 */
class DiscriminatorStateFlow(
    private val upstream: Flow<ContactItemDiscriminatorState>
) : Flow<Optional<ContactPhoneDiscriminatorViewModel>> {

    /**
     * Each call to collect starts its own collection of the upstream flow and emits one value per
     * upstream state, in the same order.
     */
    override suspend fun collect(collector: FlowCollector<Optional<ContactPhoneDiscriminatorViewModel>>) {
        upstream.collect { state ->
            val stateModel: Optional<ContactPhoneDiscriminatorViewModel> = when (state) {
                ContactItemDiscriminatorState.Idle -> Empty
                is ContactItemDiscriminatorState.Available -> Loaded(
                    value = ContactPhoneDiscriminatorViewModel(
                        contactName = state.contactName,
                        items = state.items.map { item -> PhoneItem(item.type, item.value, item.isPrimary) },
                        onSelected = SelectItemAction
                    )
                )
            }
            collector.emit(stateModel)
        }
    }
}
