package app.ephone.actions

import actions.ActionOutcome
import app.action.AppAction
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import com.jalvelio.ephone.remove_accountAccountRemovedActionParam

object AccountActions {
    val accountRemovedAction: AppAction<remove_accountAccountRemovedActionParam>

    init {
        // The handler reports Done as soon as the event is dispatched, without waiting for the
        // store to process the removal.
        accountRemovedAction =
            AppAction(
                id = "remove_account",
                path = "/action/remove_account",
                param = remove_accountAccountRemovedActionParam::class,
                handler = { p ->
                    val event = AccountStoreEvents.AccountRemoved(
                        accountId = p.accountId
                    )
                    val store = (bq.u_2.o ?: error("KoinApplication has not been started")).a.b.a(null, AccountStore::class, null) as AccountStore
                    store.dispatch(event)
                    results.Result.Success(
                        ActionOutcome.Done
                    )
                }
            )
    }
}
