/*
 * Sets up a redux Store over ComposeState, starting from a default ComposeState with
 * ComposeStoreReducer and the given effects, and derives a contact list from it. stateFlow pairs
 * the contact store's state with a search input read from this store's own state. It hands each
 * pair to a ContactsSearchFunction bound to this store.
 */
package drataVik

import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEffects
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import app.ephone.defaultsms.store.pelviVio.ComposeStoreReducer
import app.ephone.defaultsms.store.pelviVio.ContactsSearchFunction
import app.home2.ContactListItemModel
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import eltador.CallLogEntityStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import redux.Store

class ComposeStoreEventProcessor
internal constructor(
    val contactListStore: ContactEntityStore,
    val callLogEntityStore: CallLogEntityStore,
    val simSubscriptionsStore: SimSubscriptionsStore,
    effects: ComposeStoreEffects,
) : Store<ComposeState, ComposeStoreEvents>(
    ComposeState(),
    ComposeStoreReducer,
    effects
) {
    fun stateFlow(): Flow<List<ContactListItemModel>> {
        val changedState = this.mutableState

        // Search input derived from the state, deduplicated and debounced by 100 ms
        val searchFlow = ContactsSearchFlow(changedState)
            .distinctUntilChanged()
            .debounce(100)

        // combine emits nothing until both flows have produced a value. After that it reruns the
        // transform with the latest pair whenever either flow emits.
        return combine(
            flow = ContactsListFlow(contactListStore.mutableState),
            flow2 = searchFlow,
            transform = ContactsSearchFunction(this)::invoke,
        )
    }
}
