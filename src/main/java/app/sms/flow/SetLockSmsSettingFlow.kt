/*
 * Turns each SetLockSmsSetting event from the upstream lock-setting flow into one LogEventCommand
 * with a fixed name, path and tags, emitted in upstream order.
 */
package app.sms.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each SMS lock setting change to a forced analytics log command. */
class SetLockSmsSettingFlow(val upstream: SetLockSettingFlow): Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Relies on upstream yielding only SetLockSmsSetting; any other type fails the cast with
        // ClassCastException.
        upstream.collect { event ->
            event as SmsEvents.LockEvents.SetLockSmsSetting
            // No data from the event is copied into the command, and Firebase logging is always
            // on.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "SetLockSmsSetting",
                        "/SmsEvents/LockEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms","sms-lock","lock"),
                        emptyList()),
                    logToFirebase = true,
                    firebaseEventName = null))
        }
    }
}
