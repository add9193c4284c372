/*
 * Turns each backup-setting change from the upstream filter into an analytics log command. collect
 * wraps the downstream collector in BackupEventCollector and subscribes it to the upstream, so
 * every upstream emission is converted and forwarded in order, once per collection.
 */
package app.backup.events

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.services.backup.state.BackupEvents
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class BackupEventFlow(
    private val upstream: ChangeSettingFilter,
) : Flow<LogEventCommand> {
    class BackupEventCollector<T>(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Every upstream value must be a ChangeBackupSetting; the cast throws for any other
            // type, which ends the collection.
            val event = value as BackupEvents.ChangeBackupSetting
            // Params are JSON-encoded in a fixed order: account id, phone, the backup type by its
            // enum name rather than its ordinal, and the enable flag.
            val logEvent = EventInfo(
                "ChangeBackupSetting",
                tags = listOf("services", "backup"),
                trigger = "UNKNOWN",
                priority = 1,
                params = listOf(
                    EventParam(
                        "accountId",
                        Json.encodeToJsonElement(event.account.accountId)
                    ),
                    EventParam(
                        "accountPhone",
                        Json.encodeToJsonElement(event.account.phone)
                    ),
                    EventParam(
                        "backupType",
                        Json.encodeToJsonElement(event.backupType.name)
                    ),
                    EventParam(
                        "enable",
                        Json.encodeToJsonElement(event.enable)
                    )
                ),
                group = "/BackupEvents"
            )
            collector.emit(LogEventCommand(logEvent, true, null))
        }
    }

    /**
     * Nothing is read until collect runs, and each call starts a separate upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(BackupEventCollector(collector))
    }
}
