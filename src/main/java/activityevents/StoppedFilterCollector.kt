/*
 * Forwards a value downstream only when it is a Stopped instance; every other value, null
 * included, is dropped silently.
 */
package activityevents

import app.ephone.libs.activity_manager.Stopped
import kotlinx.coroutines.flow.FlowCollector

class StoppedFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is Stopped) {
            downstream.emit(value)
        }
    }
}
