package telephony.sim

import androidx.datastore.preferences.core.Preferences
import optional.Optional
import optional.toOptional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.telecom.sim.SimSubscription

/**
 * A flow that maps changes in the settings preferences to corresponding
 * SIM subscription objects.
 *
 * This flow monitors preference changes and emits Optional<SimSubscription>
 * values based on the current preferred SIM setting and available subscriptions.
 *
 * @param upstream The preferences flow to observe for SIM preference changes
 * @param service The SIM subscription service instance for fetching subscription data
 */
internal class PreferredSimSubscriptionFlow(
    private val upstream: Flow<Preferences>,
    private val service: SimSubscriptionServiceImpl
) : Flow<Optional<SimSubscription>> {

    /**
     * Collector that processes preference changes and maps them to subscriptions.
     *
     * @property downstream The downstream collector for Option subscription values
     * @property service The SIM subscription service for fetching the subscriptions
     */
    private class SubscriptionFlowCollector(
        private val downstream: FlowCollector<Optional<SimSubscription>>,
        private val service: SimSubscriptionServiceImpl
    ) : FlowCollector<Preferences> {

        /**
         * Processes preference updates and emits the corresponding subscription.
         *
         * @param value The current state of the preferences
         */
        override suspend fun emit(value: Preferences) {
            // Subscriptions are reloaded for every preferences emission. A SIM change therefore
            // shows up only on the next settings change.
            val fetchResult = service.fetchRecommendations()
            // A failed load yields null here, so None is emitted rather than an error.
            val subscriptions = fetchResult.getOrNull()

            // An unset key reads as null and matches no subscription, so None is emitted.
            val selectedSubscription = subscriptions?.find { subscription ->
                subscription.subscriptionId == value[SimSubscriptionServiceImpl.PREFERRED_SIM_KEY]
            }

            val optionalResult = selectedSubscription.toOptional()
            // Nothing filters repeats, so an unchanged preferred SIM is emitted again on each
            // settings write.
            downstream.emit(optionalResult)
        }
    }

    /**
     * Starts collecting from the upstream preference flow and maps each emission
     * to a corresponding SIM subscription Option.
     *
     * @param collector The downstream collector for subscription Option values
     */
    override suspend fun collect(collector: FlowCollector<Optional<SimSubscription>>) {
        upstream.collect(SubscriptionFlowCollector(collector, service))
    }
}
