/*
 * Registers the "remove_account" app action at "/action/remove_account". Its handler builds an
 * AccountRemoved event from the parameter's accountId and dispatches it to the AccountStore taken
 * from the global Koin container. It then returns Success(Done) at once, without waiting for the
 * store to react.
 */
package app.ephone.actions

import org.koin.core.context.GlobalContext
import app.action.BoxedContent as ActionOutcome
import app.action.AppAction
import result.Result
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import com.jalvelio.ephone.remove_accountAccountRemovedActionParam

object AccountActions {
    val accountRemovedAction: AppAction<remove_accountAccountRemovedActionParam>

    init {
        accountRemovedAction =
            AppAction(
                "remove_account",
                "/action/remove_account",
                remove_accountAccountRemovedActionParam::class,
                { p ->
                    val event = AccountStoreEvents.AccountRemoved(
                        accountId = p.accountId
                    )
                    // The store is looked up on every invocation, so Koin must already be started
                    // when the action runs.
                    val store = GlobalContext.get().get<AccountStore>()
                    store.dispatch(event)
                    Result.Success(
                        ActionOutcome.Done
                    )
                }
            )
    }
}
