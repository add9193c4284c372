/*
 * Fetches languages from the category repository on the IO dispatcher, then reports them as a
 * Succeeded load event on the caller's context.
 */
package com.jalvelio.ephone.modules.sms.application.sms

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCategoriesEffect(
    private val onEvent: (SmsEvents) -> Unit,
    private val effects: SmsEventHandler,
) {
    suspend operator fun invoke() {
        val languages =
            withContext(Dispatchers.IO) { effects.smsCategoryRepository.getLanguages() }
        onEvent(SmsEvents.CategoryEvents.LoadCategoriesEvents.Succeeded(languages))
    }
}
