package analytics.phonenumbers

import analytics.StateFlowSource
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import navigation2.KoinHolder
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.i0_2

internal object SimSubscriptionsStateProvider : StateFlowSource {
    override fun getStateFlow(): ActionFlow
        {
            // Throws IllegalStateException when read before Koin is started.
            val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
            // A new pipeline is built on every read of stateFlow. Nothing is cached between reads.
            return koin
                .get<SimSubscriptionsStore>()
                .stateFlow
                .let { i0_2.B(it, 5000L) }
                .let(::SubscriptionNamesFlow)
                .let { i0_2.D(it) }
                .let(::NonBlankStringFlow)
                .let { phoneNumbersFlow: Flow<String> ->
                    PhoneNumberUserPropertyFlow(phoneNumbersFlow)
                }
                .let { i0_2.c0(it) }
        }
}
