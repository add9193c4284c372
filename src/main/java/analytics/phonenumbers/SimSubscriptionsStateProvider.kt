/*
 * Supplies the phone-number analytics flow. It fetches the SIM subscriptions store from the
 * started Koin container and reshapes its state into user-property updates.
 */
package analytics.phonenumbers

import analytics.StateFlowSource
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import navigation2.KoinHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge

internal object SimSubscriptionsStateProvider : StateFlowSource {
    override fun getStateFlow(): Flow<*>
        {
            // Throws IllegalStateException if Koin has not been started, so call this only after
            // startup.
            val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
            // The 5000 ms debounce passes a state on only after 5 s without a newer one.
            // Consecutive equal values are then dropped, and merging a single flow simply relays
            // it.
            return koin
                .get<SimSubscriptionsStore>()
                .state
                .let { it.debounce(5000L) }
                .let(::SubscriptionNamesFlow)
                .let { it.distinctUntilChanged() }
                .let(::NonBlankStringFlow)
                .let { phoneNumbersFlow: Flow<String> ->
                    PhoneNumberUserPropertyFlow(phoneNumbersFlow)
                }
                .let { merge(it) }
        }
}
