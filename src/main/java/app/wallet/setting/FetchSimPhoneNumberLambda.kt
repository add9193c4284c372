/*
 * Waits on the fetch-phone-number store's event flow and resolves the continuation with the given
 * SIM's number through the filter and mapper chain; the completion collector does nothing.
 */
package app.wallet.setting

import app.telecom.sim.SimSubscription
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

internal class FetchSimPhoneNumberLambda(
    val ref: WalletEffectPortImpl,
    val sim: SimSubscription,
    val continuation: Continuation<String?>,
) {

    /**
     * Typed Nothing, so this collection ends only through cancellation or an exception.
     */
    suspend operator fun invoke(): Nothing =
        ref.fetchPhoneNumberStore.eventFlow.collect(
            FetchPhoneNumberFilter(
                FetchPhoneNumberMapper(
                    FlowCollector<Unit> { },
                    sim,
                    continuation
                )
            )
        )
}
