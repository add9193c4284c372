/*
 * Forwards only BackupEvents.BackupStarted values from the upstream flow, unchanged and in order.
 */
package app.backup.events

import app.ephone.features.services.backup.state.BackupEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BackupStartedFlow(
    private val upstream: Flow<Any>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect call starts a fresh upstream collection; all other values are dropped.
        upstream.collect { backupState ->
            if (backupState is BackupEvents.BackupStarted) {
                collector.emit(backupState)
            }
        }
    }
}
