/*
 * Typed view of upstream holding only SmsSaveRequested events; instances of other types never
 * reach collectors.
 */
package sms.receive.interceptor

import app.ephone.defaultsms.store.receiveSms.SmsReceiveEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class SmsSaveRequestedFilter(
    upstream: Flow<Any>,
) : Flow<SmsReceiveEvents.SmsSaveRequested> by upstream.filterIsInstance()
