/*
 * Delegates Flow to a type filter of upstream, so collectors receive only SmsReceived events,
 * order kept.
 */
package sms.receive.interceptor

import app.ephone.defaultsms.store.receiveSms.SmsReceiveEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class SmsReceivedFilter(
    upstream: Flow<Any>,
) : Flow<SmsReceiveEvents.SmsReceived> by upstream.filterIsInstance()
