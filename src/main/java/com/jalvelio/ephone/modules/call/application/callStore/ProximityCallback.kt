/*
 * Sends each Boolean proximity reading as a ProximityChanged event through CallStore2.instance.
 */
package com.jalvelio.ephone.modules.call.application.callStore

object ProximityCallback : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        CallStore2.instance.dispatch(CallStoreEvents.ProximityChanged(it))
    }
}
