/*
 * Saves an edited category by calling the repository's translate on the IO dispatcher with the
 * requested name, id and icon, then turns the Result into SaveSucceeded or SaveFailed and emits
 * it.
 */
package com.jalvelio.ephone.modules.sms.application.sms

import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveCategoryEffect(
    private val effects: SmsEventHandler,
    private val events: SmsEvents.CategoryEvents,
    private val onEvent: (SmsEvents) -> Unit
) {
    suspend operator fun invoke() {
        val result =
            withContext(Dispatchers.IO) {
                // The cast runs inside the IO block, so a wrong event type throws there.
                val event = events as SmsEvents.CategoryEvents.EditCategoryEvents.SaveRequested

                effects.smsCategoryRepository.translate(
                    name = event.name,
                    id = event.id,
                    color = event.icon,
                )
            }

        // The when covers both Success and Failure, so each call emits exactly one event.
        val action =
            when (result) {
                is Result.Success ->
                    SmsEvents.CategoryEvents.EditCategoryEvents.SaveSucceeded(result.value)
                is Result.Failure ->
                    SmsEvents.CategoryEvents.EditCategoryEvents.SaveFailed(result.error)
            }
        onEvent(action)
    }
}
