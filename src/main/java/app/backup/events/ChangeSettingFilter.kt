/*
 * Forwards only ChangeBackupSetting events from the upstream flow and silently drops every other
 * value. Each collect call collects upstream once.
 */
package app.backup.events

import app.ephone.features.services.backup.state.BackupEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangeSettingFilter(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(ChangeSettingCollector(collector))
    }

    class ChangeSettingCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Subtypes of ChangeBackupSetting would also pass this is check.
            if (value is BackupEvents.ChangeBackupSetting) collector.emit(value)
        }
    }
}
