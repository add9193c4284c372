/*
 * Turns account detail page actions into store events. Avatar selection, delete request and delete
 * confirmation each dispatch one event to the injected detail store, while back pops the current
 * navigation entry.
 */
package account.controllers

import app.account.settings.AccountDetailController
import db.AccountDetailStore
import account.editaccount.events.EditableField
import app.ephone.feature.account.state.accountDetail.AccountDetailEvents
import app.ephone.navigation.state.NavigationStore

internal class AccountDetailPageControllerImpl(
    private val accountDetailStore: AccountDetailStore
): AccountDetailController {

    /**
     * Back goes through the shared NavigationStore object rather than the injected store.
     */
    override fun onBackRequested() {
        NavigationStore.popCurrent()
    }

    override fun onAvatarSelected(field: EditableField) {
        accountDetailStore.dispatch(AccountDetailEvents.EditRequested(field))
    }

    override fun onDeleteRequested() {
        accountDetailStore.dispatch(AccountDetailEvents.DeleteAccountRequested)
    }

    override fun onDeleteConfirmed() {
        accountDetailStore.dispatch(AccountDetailEvents.LogoutRequested)
    }
}
