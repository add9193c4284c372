package app.ephone.features.services.backup.state

import analytics.EventFlowSource
import app.backup.events.AttemptSyncFlow
import app.backup.events.AttemptSyncMapper
import app.backup.events.BackupEventFlow
import app.backup.events.BackupFailedFilter
import app.backup.events.BackupFailedFlow
import app.backup.events.BackupStartedFlow
import app.backup.events.BackupStartedLogFlow
import app.backup.events.BackupSucceededFilter
import app.backup.events.BackupSucceededFlow
import app.backup.events.ChangeSettingFilter
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

public object BackupFlowProvider : EventFlowSource {
    override fun getEventFlow(): Flow<LogEventCommand> {
        // The store is looked up in Koin on every call, so it must be registered before this runs.
        val backupStore = GlobalContext.get().get<BackupStore>()
        val events: Flow<Any> = backupStore.eventFlow

        // Events from the five sources interleave with no ordering between sources; each one is
        // mapped to its analytics command by the app.backup.events flows.
        return merge(
                AttemptSyncMapper(AttemptSyncFlow(events)),
                BackupStartedLogFlow(BackupStartedFlow(events)),

                BackupFailedFlow(BackupFailedFilter(events)),

                BackupSucceededFlow(BackupSucceededFilter(events)),

                // The ChangeBackupSetting event: its type and enabled flag become the backup
                // setting for that account.
                BackupEventFlow(ChangeSettingFilter(events))
        )
    }
}
