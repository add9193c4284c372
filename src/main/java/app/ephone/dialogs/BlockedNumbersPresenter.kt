/*
 * Supplies models for the blocked-numbers screen: a fixed loading placeholder first, then one
 * model per call-blocking state emission. Each blocked number is looked up in the contact store
 * and wrapped as a contact entry or a bare number entry, and at most one confirmation dialog is
 * derived from the state.
 */
package app.ephone.dialogs

import app.ephone.call.core.state.callBlocking.CallBlockingStore
import app.ephone.contacts.core.store.ContactEntityStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.ui.common.ModelPresenter
import app.ui.common.StateListener

class BlockedNumbersPresenter(
    private val blockedNumbersStore: CallBlockingStore,
    private val contactEntityStore: ContactEntityStore,
) : ModelPresenter.ModelSource<BlockedNumbersPageModel> {
    override fun getModel(): BlockedNumbersPageModel {
        // Starts with an empty list and fetching set to true, before any store state has been
        // mapped.
        return BlockedNumbersPageModel(
            changingNumberBlockState = false,
            blockedNumbers = emptyList(),
            fetchingBlockedNumbers = true,
            showConfirmationDialog = null,
        )
    }

    override fun getModelFlow(): Flow<BlockedNumbersPageModel> {
        return blockedNumbersStore.getStateFlow().map { state ->
            BlockedNumbersPageModel(
                changingNumberBlockState = state.changingBlockState,
                blockedNumbers = state.blockedNumbers.map { number ->
                    contactEntityStore.getContact(number)?.let {
                        BlockedEntry.Contact(contact = it, number = number)
                    } ?: BlockedEntry.Number(number)
                },
                fetchingBlockedNumbers = state.requesting,
                showConfirmationDialog = state.blockNumberConfirmation.orNull()?.let {
                    ShowConfirmationDialog(it, true)
                } ?: state.unblockNumberConfirmation.orNull()?.let {
                    ShowConfirmationDialog(it, false)
                },
            )
        }
    }
}
