/*
 * Mirrors the failure mapping for completed backups: collecting this flow collects upstream
 * through a wrapping collector. Each value becomes one LogEventCommand with three parameters, no
 * failure field and the success tag list, and output order matches upstream order.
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

// Turns every backup-succeeded event of the upstream flow into an analytics log command.
class BackupSucceededFlow(val upstream: BackupSucceededFilter) :
    Flow<LogEventCommand> {

    /**
     * Each collection restarts upstream, so two collectors get two independent passes. Errors from
     * upstream propagate to the caller.
     */
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>,
    ) {
        upstream
            .collect(BackupSucceededCollector(collector))
    }

    /**
     * The type parameter T lets this collector be handed to upstream whatever its declared element
     * type is.
     */
    class BackupSucceededCollector<T>(
        val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {

        override suspend fun emit(
            value: T,
        ) {
            // A value of any other type throws ClassCastException and ends collection.
            val succeeded = value as BackupEvents.BackupSucceeded
            // This call suspends until downstream has finished with the command, so upstream
            // cannot run ahead of the consumer.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "BackupSucceeded",
                        "/BackupEvents",
                        "UNKNOWN",
                        1,
                        listOf("services", "backup", "success"),
                        listOf(
                            EventParam(
                                "accountId",
                                Json.encodeToJsonElement(succeeded.account.accountId),
                            ),
                            EventParam(
                                "accountPhone",
                                Json.encodeToJsonElement(succeeded.account.phone),
                            ),
                            EventParam(
                                "backupType",
                                Json.encodeToJsonElement(succeeded.backupType.name),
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
