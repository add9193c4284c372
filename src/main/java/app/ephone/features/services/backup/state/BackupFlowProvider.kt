package app.ephone.features.services.backup.state

import analytics.EventFlowSource
import backup.attemptSyncFlow
import backup.backupFailedFlow
import backup.backupServiceActionFlow
import backup.backupStartedFlow
import backup.backupSucceededFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

public object BackupFlowProvider : EventFlowSource {
    override fun getEventFlow(): Flow<*> {
        // The store is looked up in Koin on every call, so it must be registered before this runs.
        val backupStore = GlobalContext.get().koin.get<BackupStore>()

        // Events from the five sources interleave with no ordering between sources.
        return merge(
                backupStore.eventFlow.attemptSyncFlow().map{ BackupEvents.AttemptingSync(it.account, it.backupType) },
                backupStore.eventFlow.backupStartedFlow().map{ BackupEvents.Started(it.account, it.backupType) },

                backupStore.eventFlow
                        .backupFailedFlow()
                        .map{ BackupEvents.Failure(it.account, it.backupType, it.error) },

                backupStore.eventFlow
                        .backupSucceededFlow()
                        .map{ BackupEvents.Success(it.account, it.backupType, it.time) },

                backupStore.eventFlow
                        .filterIsInstance<BackupEvents.ChangeBackupSetting>()
                        .backupServiceActionFlow {
                            // The receiver is the ChangeBackupSetting event, so its type and
                            // enabled flag become the backup setting for that account.
                            this.account
                                    .toAccountRef()
                                    .backupSetting( this.backupType, this.enabled)
                        }
        )
    }
}
