/*
 * Wraps a collector and forwards only RefreshFailed events downstream; every other emitted value
 * is dropped without notice.
 */
package dalnovan.ui

import app.ephone.ussd.device_runner.state.UssdManagerEvents
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshFailedCollector<T>(private val upstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is UssdManagerEvents.HomeEvents.RefreshFailed) {
            upstream.emit(value)
        }
    }
}
