/*
 * Exposes an untyped event flow as a flow of only ShowSmsNotificationRequested events, dropping
 * everything else.
 */
package sms.receive.interceptor

import app.ephone.defaultsms.store.receiveSms.SmsReceiveEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class ShowNotificationFilter(
    upstream: Flow<Any>,
) : Flow<SmsReceiveEvents.ShowSmsNotificationRequested> by upstream.filterIsInstance()
