package com.jalvelio.ephone.modules.sms.application.sms

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sms.flow.SmsState
import result.Result

/**
 * Deletes the selected threads (local rows and provider rows) once the user confirmed, and
 * reports Succeeded or Failed.
 */
class DeleteThreadsEffect(
    private val effects: SmsEventHandler,
    private val state: SmsState,
    private val onEvent: (SmsEvents) -> Unit,
) {
    suspend operator fun invoke() {
        val ids = state.threadsState.selectedThreadIds.toList()
        val result = withContext(Dispatchers.IO) { effects.smsThreadRepository.deleteThreads(ids) }
        when (result) {
            is Result.Success -> onEvent(SmsEvents.ThreadEvents.DeleteEvents.Succeeded)
            is Result.Failure -> onEvent(SmsEvents.ThreadEvents.DeleteEvents.Failed(result.error))
        }
    }
}
