/*
 * Builds the store from an empty BankEntityState, BankEntityReducer and the given effects, and
 * gives read-only views of the current accounts and bank configs.
 */
package app.ephone.banking.core.state

import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankConfig
import app.bank.analytics.BankEntityState
import redux.Store

class BankEntityStore(
    effects: BankEntityEffects,
) : Store<BankEntityState, BankEntityEvent>(
    initialState = BankEntityState(),
    reducer = BankEntityReducer,
    middleware = effects
) {
    val bankAccounts: List<BankAccount>
        get() = getCurrentState().accounts

    val bankConfigs: List<BankConfig>
        get() = getCurrentState().banks

    /**
     * Same list as bankConfigs; both read the current state again on each access.
     */
    val banks: List<BankConfig>
        get() = bankConfigs
}
