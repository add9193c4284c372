/*
 * Runs the credit-loading use case, then dispatches its result as LoadCreditsCompleted, where the
 * reducer stores it and clears isLoadingCredits.
 */
package com.jalvelio.ephone.modules.telecom.credit.application

import app.credit.events.CreditStoreEventProcessor
import kotlinx.coroutines.CoroutineScope

class LoadCreditsHandler : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = CreditStoreEffects.loadCreditsUseCase.value.execute()
        CreditStoreEventProcessor.process(CreditStoreEvents.LoadCreditsCompleted(result))
    }
}
