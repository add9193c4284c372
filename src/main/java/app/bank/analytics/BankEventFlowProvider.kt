/*
 * Turns the bank entity store's state into one flow of analytics property updates. The store is
 * fetched through Koin and its state is debounced. Three values are derived from that state, and
 * each passes through distinctUntilChanged, a wrapper flow and a property flow. The three results
 * are then merged into one flow.
 */
package app.bank.analytics

import analytics.StateFlowSource
import app.ephone.banking.core.state.BankEntityStore
import navigation2.KoinHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge

object BankEventFlowProvider : StateFlowSource {
    override fun getStateFlow(): Flow<*> {
        // Koin must be started before this is called, or it throws IllegalStateException.
        val application = KoinHolder.application
            ?: throw IllegalStateException("KoinApplication has not been started".toString())
        val states =
            application.koin.get<BankEntityStore>().state
                .debounce(5000L)
        // One tracked flow per property, merged into a single result
        val flows = arrayOfNulls<Flow<*>>(3)
        // distinctUntilChanged drops a value equal to the one just before it, so only changes
        // reach the wrappers.
        val hasBankAccount = AccountsNonEmptyFlow(states).distinctUntilChanged()
        val hasBankAccountFilter = FilterTrueFlow(hasBankAccount)
        flows[0] = HasBankAccountPropertyFlow(hasBankAccountFilter)
        val banks = BankAccountsFlow(states).distinctUntilChanged()
        val banksFilter = FilterStringFlow(banks)
        flows[1] = BanksPropertyFlow(banksFilter)
        val bankNames = BankNamesFlow(states).distinctUntilChanged()
        val bankNamesFilter = ValidStringFlow(bankNames)
        flows[2] = BankNamesPropertyFlow(bankNamesFilter)
        // requireNoNulls throws if any of the three slots was left empty.
        return merge(*flows.requireNoNulls())
    }
}
