/*
 * Passes SmsSaveFailed events through from upstream unchanged and in order, discarding values of
 * any other type.
 */
package sms.receive.interceptor

import app.ephone.defaultsms.store.receiveSms.SmsReceiveEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class SmsSaveFailedFilter(
    upstream: Flow<Any>,
) : Flow<SmsReceiveEvents.SmsSaveFailed> by upstream.filterIsInstance()
