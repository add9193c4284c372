/*
 * After six seconds, emits Close only if the store is still JustEnded, so a call started meanwhile
 * is not closed.
 */
package com.jalvelio.ephone.modules.call.application.callStore

suspend fun closeAfterDelay(
	eventHandler : (CallStoreEvents) -> Unit
) {
	kotlinx.coroutines.delay(6000)
	if(CallStore2.instance.currentState is CallStoreState.JustEnded)
		eventHandler(CallStoreEvents.Close)
}
