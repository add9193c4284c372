/*
 * Turns each event from an upstream flow into one analytics LogEventCommand. collect wraps the
 * downstream collector in AttemptSyncCollector, which builds and emits one command per value, so
 * nothing runs until collect is called.
 */
package app.backup.events

import app.ephone.features.services.backup.state.BackupEvents
import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Maps each AttemptSync event to an analytics log command carrying the account and backup type.
 */
class AttemptSyncMapper(private val upstream: AttemptSyncFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(AttemptSyncCollector(collector))
    }

    class AttemptSyncCollector(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // The cast throws ClassCastException for any other value and ends collection, so
            // upstream must deliver only AttemptSync events.
            val event = value as BackupEvents.AttemptSync
            val path = listOf("services", "backup")
            // Each value is encoded as a JSON element, and backupType is sent as its name string.
            val entries = listOf(
                EventParam("accountId", Json.encodeToJsonElement(event.account.accountId)),
                EventParam("accountPhone", Json.encodeToJsonElement(event.account.phone)),
                EventParam("backupType", Json.encodeToJsonElement(event.backupType.name))
            )
            val info = EventInfo(
                "AttemptSync", "/BackupEvents", "UNKNOWN", 1,
                path,
                entries
            )
            // emit suspends until downstream has handled the command, so upstream runs at the
            // downstream pace.
            collector.emit(LogEventCommand(info, true, null))
        }
    }
}
