/*
 * Adapts a source of backup failures into a cold flow of analytics log commands by wrapping the
 * downstream collector. Each call to collect starts a fresh collection of upstream. Every upstream
 * value is cast, mapped into one LogEventCommand with four event parameters, and emitted in order
 * before the next value is taken.
 */
package app.backup.events

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.services.backup.state.BackupEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

// Turns every backup-failed event of the upstream flow into an analytics log command.
class BackupFailedFlow(val upstream: BackupFailedFilter) :
    Flow<LogEventCommand> {

    /**
     * Collection runs only as long as upstream does. When upstream completes or throws, this call
     * returns or rethrows the same way.
     */
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>,
    ) {
        upstream
            .collect(BackupFailedCollector(collector))
    }

    /**
     * Generic over T so it fits whatever element type upstream emits; the concrete type is
     * recovered by the cast in emit.
     */
    class BackupFailedCollector<T>(
        val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {

        override suspend fun emit(
            value: T,
        ) {
            // Any value that is not a BackupFailed throws ClassCastException here and ends the
            // whole collection.
            val failed = value as BackupEvents.BackupFailed
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "BackupFailed",
                        "/BackupEvents",
                        "UNKNOWN",
                        1,
                        listOf("services", "backup", "failure"),
                        listOf(
                            EventParam(
                                "accountId",
                                Json.encodeToJsonElement(failed.account.accountId),
                            ),
                            EventParam(
                                "accountPhone",
                                Json.encodeToJsonElement(failed.account.phone),
                            ),
                            EventParam(
                                "backupType",
                                Json.encodeToJsonElement(failed.backupType.name),
                            ),
                            EventParam(
                                "failure",
                                Json.encodeToJsonElement(failed.backupException.message),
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
