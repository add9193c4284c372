package app.backup.events

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.services.backup.state.BackupEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

// Turns every backup-started event of the upstream flow into an analytics log command.
class BackupStartedLogFlow(val upstream: BackupStartedFlow) :
    Flow<LogEventCommand> {

    /**
     * Cold: each call collects upstream anew with a fresh collector, so no state is shared between
     * collections.
     */
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>,
    ) {
        upstream
            .collect(BackupStartedCollector(collector))
    }

    /**
     * Generic in T so it can collect whatever element type upstream declares; the cast in emit
     * narrows it.
     */
    class BackupStartedCollector<T>(
        val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {

        override suspend fun emit(
            value: T,
        ) {
            // Upstream must emit only BackupStarted values; any other type throws
            // ClassCastException here and ends the collection.
            val started = value as BackupEvents.BackupStarted
            // Emits exactly one command per event, in upstream order, suspending until downstream
            // has taken it.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "BackupStarted",
                        "/BackupEvents",
                        "UNKNOWN",
                        1,
                        listOf("services", "backup"),
                        listOf(
                            EventParam(
                                "accountId",
                                Json.encodeToJsonElement(started.account.accountId),
                            ),
                            EventParam(
                                "accountPhone",
                                Json.encodeToJsonElement(started.account.phone),
                            ),
                            EventParam(
                                "backupType",
                                Json.encodeToJsonElement(started.backupType.name),
                            ),
                        ),
                    ),
                    true,
                    null,
                ),
            )
        }
    }
}
