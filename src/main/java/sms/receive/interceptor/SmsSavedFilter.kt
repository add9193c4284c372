/*
 * Filters upstream down to SmsSaved events, so collectors can use them without casting.
 */
package sms.receive.interceptor

import app.ephone.defaultsms.store.receiveSms.SmsReceiveEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class SmsSavedFilter(
    upstream: Flow<Any>,
) : Flow<SmsReceiveEvents.SmsSaved> by upstream.filterIsInstance()
