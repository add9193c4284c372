/*
 * Narrows an untyped event stream to notification-group dismissal requests and re-emits each one
 * unchanged; every other value, null included, is silently dropped.
 */
package sms.receive.interceptor

import app.ephone.defaultsms.store.receiveSms.SmsReceiveEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DismissGroupFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { event ->
            when (event) {
                is SmsReceiveEvents.DismissSmsNotificationGroupRequested -> collector.emit(event)
            }
        }
    }
}
