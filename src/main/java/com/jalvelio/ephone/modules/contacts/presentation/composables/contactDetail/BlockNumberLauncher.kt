/*
 * Returns a lambda that launches NonContactClearConfirmationEffect on the scope at each call,
 * returning Unit rather than the Job.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.call.core.state.callBlocking.CallBlockingStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun BlockNumberLauncher(
    scope: CoroutineScope,
    callBlockingStore: CallBlockingStore,
) = {
    scope.launch { NonContactClearConfirmationEffect(callBlockingStore) }
    Unit
}
