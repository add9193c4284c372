/*
 * Narrows an untyped flow to SmsIntercepted events; each collection collects upstream and skips
 * other values.
 */
package sms.receive.interceptor

import app.ephone.defaultsms.store.receiveSms.SmsReceiveEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class SmsInterceptedFilter(
     upstream: Flow<Any>,
 ) : Flow<SmsReceiveEvents.SmsIntercepted> by upstream.filterIsInstance()
