/*
 * Reacts to SIM subscription switches by refreshing bank configuration. On a Switched event it
 * reads the current configs and looks up the account number stored for the new subscription's
 * operator. It then hands a local RefreshedConfigs event to transform. Every value, switch or not,
 * emits exactly one Unit downstream.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEffects
import app.ephone.banking.core.state.BankEvents
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class SwitchedConfigsCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val transform: (BankEvents) -> Unit,
    private val bankStore: BankEffects
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val event = value as SimSubscriptionSwitcherEvent
        when (event) {
            is SimSubscriptionSwitcherEvent.Switched -> {
                // first() suspends until the repository emits, then stops observing, so later
                // config changes are not seen here.
                val configs = bankStore.configRepository.observeConfigs().first()
                val accountNumber = bankStore.settingService.fetchAccountNumber(event.subscription.operatorId)
                val action = BankEvents.RefreshedConfigs(
                    configs = configs,
                    preferredBankConfigId = accountNumber,
                    local = true
                )
                transform(action)
                // transform runs before this emit, so the refresh is dispatched before downstream
                // receives the signal.
                collector.emit(Unit)
            }

            else -> collector.emit(Unit)
        }
    }
}
