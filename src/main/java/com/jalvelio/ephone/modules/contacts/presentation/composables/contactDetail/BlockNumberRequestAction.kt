/*
 * Asks the call blocking store to block one number by dispatching a BlockNumberRequested event
 * that carries the number unchanged.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import app.ephone.call.core.state.callBlocking.CallBlockingStore

fun BlockNumberRequestAction(
    callBlockingStore: CallBlockingStore,
    phoneNumber: String
) {
    callBlockingStore.dispatch(CallBlockingEvent.BlockNumberRequested(phoneNumber))
}
