/*
 * Returns a lambda that launches BlockNumberRequestAction for the captured number at each call and
 * returns Unit; creating the lambda dispatches nothing.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.call.core.state.callBlocking.CallBlockingStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun BlockNumberWithNumberLauncher(
    scope: CoroutineScope,
    callBlockingStore: CallBlockingStore,
    number: String
) = {
    scope.launch { BlockNumberRequestAction(callBlockingStore, number) }
    Unit
}
