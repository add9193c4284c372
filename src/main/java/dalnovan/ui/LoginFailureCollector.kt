package dalnovan.ui

import app.ephone.ussd.device_runner.state.UssdManagerEvents
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only login failure events to the wrapped collector. */
class LoginFailureCollector<T>(val upstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every other value is dropped here and never reaches the upstream collector.
        if (value is UssdManagerEvents.Login.Failed) {
            upstream.emit(value)
        }
    }
}
