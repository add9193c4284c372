/*
 * Runs the debt check as a suspendable effect: it takes the silent-mode and SIM-subscription
 * options from the request it was built with, calls the debt use case, then dispatches the outcome
 * as a CheckDebtCompleted event.
 */
package com.jalvelio.ephone.modules.telecom.credit.application

import app.credit.events.CreditStoreEventProcessor
import app.input.SilentModeOption
import kotlinx.coroutines.CoroutineScope

class CheckDebtHandler(private val events: CreditStoreEvents) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The handler must be built with a CheckDebtRequested event, or this cast throws.
        val requested = events as CreditStoreEvents.CheckDebtRequested
        val result = CreditStoreEffects.checkDebtUseCase.value.execute(
            requested.silentMode,
            requested.withSimSubscription
        )
        // The flag is true only for SILENT_ONLY.
        CreditStoreEventProcessor.process(
            CreditStoreEvents.CheckDebtCompleted(
                requested.silentMode == SilentModeOption.SILENT_ONLY,
                result
            )
        )
    }
}
