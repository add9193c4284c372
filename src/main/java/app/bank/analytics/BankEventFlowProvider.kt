package app.bank.analytics

import analytics.StateFlowSource
import app.ephone.banking.core.state.BankEntityStore
import navigation2.KoinHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.i0_2
import merging.MergedFlow

object BankEventFlowProvider : StateFlowSource {
    override fun getStateFlow(): MergedFlow {
        // Fails fast when Koin is not started, because the BankEntityStore below is resolved from
        // its root scope.
        val application = KoinHolder.application
            ?: throw IllegalStateException("KoinApplication has not been started".toString())
        val states = i0_2.B(
            (application.koin.rootScope.get(null, BankEntityStore::class, null) as BankEntityStore).observe(),
            5000L
        )
        // One tracked flow per property, merged into a single result
        val flows = arrayOfNulls<Flow<*>>(3)
        val hasBankAccount = i0_2.D(HasBankAccountSelector(states))
        val hasBankAccountFilter = HasBankAccountFilter(hasBankAccount)
        flows[0] = HasBankAccountPropertyFlow(hasBankAccountFilter)
        val banks = i0_2.D(BanksSelector(states))
        val banksFilter = BanksFilter(banks)
        flows[1] = BanksPropertyFlow(banksFilter)
        val bankNames = i0_2.D(BankNamesSelector(states))
        val bankNamesFilter = BankNamesFilter(bankNames)
        flows[2] = BankNamesPropertyFlow(bankNamesFilter)
        // Slots 0 to 2 are all filled before merging, so no null flow reaches the merge.
        return i0_2.c0(flows)
    }
}
