/*
 * Suspends while collecting store events; only RefreshFailed events reach the handler.
 */
package dalnovan.ui

import redux.Store
import app.ephone.libs.core.redux.StoreEvent

suspend fun Store<*, *>.EventEffect(handler: (StoreEvent) -> Unit) {
    eventFlow.collect(RefreshFailedCollector(StoreEventCollector(handler)))
}
