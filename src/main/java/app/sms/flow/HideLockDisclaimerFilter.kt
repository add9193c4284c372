/*
 * Narrows an untyped event flow to HideLockDisclaimerDialog events only. Each match passes through
 * unchanged, in order, and every other item is dropped.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HideLockDisclaimerFilter(
    private val upstream: Flow<*>
) : Flow<SmsEvents.ThreadEvents.ThreadLockEvents.HideLockDisclaimerDialog> {

    override suspend fun collect(collector: FlowCollector<SmsEvents.ThreadEvents.ThreadLockEvents.HideLockDisclaimerDialog>) {
        upstream.collect { event ->
            if (event is SmsEvents.ThreadEvents.ThreadLockEvents.HideLockDisclaimerDialog) {
                collector.emit(event)
            }
        }
    }
}
