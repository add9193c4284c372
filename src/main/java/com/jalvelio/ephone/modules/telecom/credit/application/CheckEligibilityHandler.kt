/*
 * Calls the eligibility use case and dispatches its result as CheckEligibilityCompleted, which the
 * reducer turns into eligibility state.
 */
package com.jalvelio.ephone.modules.telecom.credit.application

import app.credit.events.CreditStoreEventProcessor
import kotlinx.coroutines.CoroutineScope

class CheckEligibilityHandler : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = CreditStoreEffects.checkEligibilityUseCase.value.execute()
        CreditStoreEventProcessor.process(CreditStoreEvents.CheckEligibilityCompleted(result))
    }
}
