/*
 * Loads one message thread by id and reports it through onResult, then keeps relaying that
 * thread's messages as events. The thread lookup runs on Dispatchers.IO. The message flow is
 * collected in the caller's context, so invoke stays suspended until that flow completes or the
 * coroutine is cancelled. Each emission is tagged Loaded or Updated from the shared state holder's
 * isLoading flag at that moment.
 */
package com.jalvelio.ephone.modules.sms.application.smsMessage

import optional.Empty
import optional.Loaded
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sms.flow2.SmsMessageState

/**
 * LoadAndObserveEffect - drives immediate load + continuous observation.
 * Backend only - loads thread and observes messages from repository.
 */
class LoadAndObserveEffect(
    private val effects: SmsMessageHandler,
    private val events: SmsMessageEvents,
    private val onResult: (SmsMessageEvents) -> Unit,
    private val stateHolder: SmsMessageState,
) {
    suspend operator fun invoke() {
        // Only a LoadAndObserveEvents.Requested event is accepted; any other event makes this cast
        // throw.
        val threadId = (events as SmsMessageEvents.LoadAndObserveEvents.Requested).threadId

        val loadResult =
            withContext(Dispatchers.IO) {
                val threadOpt = effects.threadRepository.getThread(threadId)
                if (threadOpt.isEmpty()) {
                    Empty
                } else {
                    val thread = threadOpt.getOrNull()!!
                    // Label made of the participants' names joined together
                    Loaded(thread to thread.profiles.map { it.name }.joinToString(""))
                }
            }

        // An Empty result ends the call without sending any event, so neither ThreadLoaded nor
        // message events follow.
        when (loadResult) {
            is Empty -> {
                // Thread not found - nothing to do
                return
            }

            is Loaded -> {
                val thread = loadResult.value.first
                onResult(SmsMessageEvents.ThreadLoaded(thread))
                // Start observing messages
                effects.messageRepository.observeThread(thread.id).collect { messages ->
                    if (stateHolder.isLoading) {
                        onResult(SmsMessageEvents.LoadAndObserveEvents.Loaded(messages = messages))
                    } else {
                        onResult(SmsMessageEvents.LoadAndObserveEvents.Updated(messages = messages))
                    }
                }
            }
        }
    }
}
