/*
 * Requests the credit carried by a GetCreditRequested event, using the SIM subscription that is
 * current when the effect runs rather than when the event was dispatched, and then dispatches
 * GetCreditCompleted with the result.
 */
package com.jalvelio.ephone.modules.telecom.credit.application

import app.credit.events.CreditStoreEventProcessor
import kotlinx.coroutines.CoroutineScope

class GetCreditHandler(private val events: CreditStoreEvents) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The handler must be built with a GetCreditRequested event, or this cast throws.
        val result = CreditStoreEffects.getCreditUseCase.value.execute(
            (events as CreditStoreEvents.GetCreditRequested).credit,
            CreditStoreEffects.simSubscriptionStore.value.currentSubscription
        )
        CreditStoreEventProcessor.process(CreditStoreEvents.GetCreditCompleted(result))
    }
}
