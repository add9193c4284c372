/*
 * Binds one number to the call-blocking store when built, and each invoke sends a fresh
 * BlockNumberRequested event for it, so repeated calls dispatch repeatedly.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import app.ephone.call.core.state.callBlocking.CallBlockingStore

/**
 * Dispatches a request to block a specific phone number.
 */
class BlockNumberRequestJob(
    private val callBlockingStore: CallBlockingStore,
    private val number: String
) {
    suspend operator fun invoke() {
        callBlockingStore.dispatch(CallBlockingEvent.BlockNumberRequested(number))
    }
}
