/*
 * Dispatches ClearConfirmationDialog to the given call blocking store, which decides what clearing
 * the confirmation dialog changes.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import app.ephone.call.core.state.callBlocking.CallBlockingStore

fun ClearConfirmationAction(callBlockingStore: CallBlockingStore) {
    callBlockingStore.dispatch(CallBlockingEvent.ClearConfirmationDialog)
}
