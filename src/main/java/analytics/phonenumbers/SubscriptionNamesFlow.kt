/*
 * Maps each SimSubscriptionsState to a single comma-separated string of its subscriptions' phone
 * numbers. collect wraps the downstream collector in SubscriptionNamesCollector, which emits
 * exactly one string for each incoming state.
 */
package analytics.phonenumbers

import optional.Empty
import optional.Loaded
import result.Result.Failure
import result.Result.Success
import app.telecom.sim.SimSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionNamesFlow(
    private val upstream: Flow<SimSubscriptionsState>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) = upstream.collect(SubscriptionNamesCollector(collector))

    internal class SubscriptionNamesCollector(
        private val downstream: FlowCollector<String>,
    ) : FlowCollector<SimSubscriptionsState> {

        override suspend fun emit(value: SimSubscriptionsState) {

            val names = with(value.subscriptions) {

                // Empty and Failure both give an empty string; on Success, two subscriptions with
                // phone numbers 111 and 222 give "111,222", and an empty list also gives an empty
                // string.
                when (this) {

                    is Empty,
                    -> ""

                    is Loaded,
                    ->

                        when (val result = this.value) {

                            is Failure,
                            -> ""

                            is Success,
                            ->
                                result.value
                                    .map(SimSubscription::phoneNumber)
                                    .joinToString(",")

                        }

                }


            }

            // Empty strings are emitted too, not skipped.
            names.run { downstream.emit(this) }

        }

    }

}
