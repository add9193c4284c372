/*
 * Passes a value downstream only when it is a Destroyed instance; anything else, including null,
 * is dropped without error.
 */
package activityevents

import app.ephone.libs.activity_manager.Destroyed
import kotlinx.coroutines.flow.FlowCollector

class DestroyedFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is Destroyed) {
            downstream.emit(value)
        }
    }
}
