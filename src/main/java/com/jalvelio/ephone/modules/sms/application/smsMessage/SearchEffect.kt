/*
 * Runs SearchFilter on the current message state off the caller's dispatcher, then reports the
 * result through onEvent as SearchCompleted.
 */
package com.jalvelio.ephone.modules.sms.application.smsMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sms.flow2.SmsMessageState

class SearchEffect(
    private val onEvent: (SmsMessageEvents) -> Unit,
    private val repository: SmsMessageHandler,
    private val state: SmsMessageState
) {
    suspend operator fun invoke() {
        // Matching every message is CPU work, so it runs on Default; onEvent runs after
        // withContext returns, back on the caller's context.
        val searchResult = withContext(Dispatchers.Default) {
            SearchFilter(repository,state)()
        }
        onEvent(
            SmsMessageEvents.SearchEvents.SearchCompleted(searchResult)
        )
    }
}
