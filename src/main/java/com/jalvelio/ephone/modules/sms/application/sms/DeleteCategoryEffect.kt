/*
 * After a 300 ms pause, deletes the category named by a confirmed delete event and emits Removed
 * with its id only when the delete succeeds.
 */
package com.jalvelio.ephone.modules.sms.application.sms

import kotlinx.coroutines.delay
import result.Result

class DeleteCategoryEffect(
    private val effects: SmsEventHandler,
    private val events: SmsEvents.CategoryEvents,
    private val onEvent: (SmsEvents) -> Unit
) {
    suspend operator fun invoke() {
        delay(300)
        // Any other category event passed in fails this cast with a ClassCastException.
        val event = events as SmsEvents.CategoryEvents.DeleteEvents.Confirmed

        val result = effects.smsCategoryRepository.delete(event.id)
        if (result is Result.Success) onEvent(SmsEvents.CategoryEvents.DeleteEvents.Removed(event.id))
    }
}
