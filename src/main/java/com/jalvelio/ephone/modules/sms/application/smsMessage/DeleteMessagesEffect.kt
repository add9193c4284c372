/*
 * Sends the platform ids of the selected messages to the repository's buildSmsBatch. The outcome
 * goes back through onEvent as a delete Failed event carrying the error, or as Succeeded.
 */
package com.jalvelio.ephone.modules.sms.application.smsMessage

import result.Result
import app.sms.flow2.SmsMessageState

class DeleteMessagesEffect(
    private val onEvent: (SmsMessageEvents) -> Unit,
    private val repository: SmsMessageHandler,
    private val state: SmsMessageState
) {
    suspend operator fun invoke() {
        val repo = repository.messageRepository
        // The call suspends until the batch result is ready, and the selection is read once, at
        // this point.
        val result = repo.buildSmsBatch(state.selectedMessagePlatformIds.toList())
        // The when covers both Result cases, so each completed call sends exactly one delete
        // event.
        onEvent(
            when (result) {
                is Result.Failure -> {
                    SmsMessageEvents.DeleteEvents.Failed(result.error)
                }
                is Result.Success -> {
                    SmsMessageEvents.DeleteEvents.Succeeded
                }
            }
        )
    }
}
