package backup

import android.content.Context
import android.util.Log
import account.SignedInAccount
import app.backup.dao.ContactDataSource
import app.backup.entity.BackupDbModel
import app.ephone.features.services.backup.domain.models.BackupException
import app.sync.SyncEntityType
import app.sync.SyncRepository
import app.sync.SyncableModel
import result.Result
import crash.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import remote2.BackupTransfer

/**
 * Two-phase sync for one provider: remote changes are pulled and applied locally first, then local
 * items changed since their last recorded sync are pushed.
 */
abstract class RemoteSyncManager<LM: SyncableModel, RM: BackupItem>(
    context: Context,
    dao: SyncRepository<LM>,
    remoteDatastore: BackupTransfer<RM>,
    backupDao: ContactDataSource,
    modelName: SyncEntityType
) {
    // The subclasses pass their parts under these names (dao, remoteDatastore, backupDao, modelName).
    val localDatasource = dao
    val remoteDatasource = remoteDatastore
    private val backupDatasource = backupDao
    val provider = modelName



    abstract suspend fun toLocal(item: RM): LM

    abstract suspend fun toRemote(model: LM): RM


    suspend fun lastSyncTime(account: SignedInAccount): Long {
        return withContext(Dispatchers.IO) {
            backupDatasource.findContactId(account.accountId, provider)
        }
    }


    suspend fun performSync(account: SignedInAccount): Result<BackupException, Unit> {

        return withContext(Dispatchers.IO) {

            /******
             * Phase 1: Pull remote changes
             */
            val checkPoint = lastSyncTime(account)
            val result = remoteDatasource.pull(checkPoint, account)

            //If pull failed abort immediately
            if (result is Result.Failure) return@withContext Result.Failure(result.error)

            // This cast holds because a Failure already returned above.
            val newRemoteRecords = (result as Result.Success).value

            /**
             * local   ->  convert ->   backup      -> atomic insert/update/delete
             */

            //Get all local models
            val localDirty = localDatasource.getLocalModels(true)
            val lIds = localDirty.associateBy { it.id }
            // A record that fails to convert is reported and dropped from this pull, so it gets no
            // backup row here.
            val convetedRecords = newRemoteRecords.mapNotNull {
                try {
                    toLocal(it)
                } catch (e: Throwable) {
                    ErrorReporter.getInstance().recordException(e)
                    null
                }
            }

            //Index newly converted records by id
            val changed = convetedRecords.associateBy { it.id }

            //Records we are not aware of are inserted, known but outdated ones are updated
            val insert = changed.filterKeys { !lIds.containsKey(it) }.values.toList()
            // Only known items are updated, and only when they differ and the remote copy is
            // strictly newer. On equal updatedAt the local copy is kept.
            val update = convetedRecords.filter {
                val existing = lIds[it.id] ?: return@filter false
                existing != it && existing.updatedAt < it.updatedAt
            }
            //Filter out all that have been soft deleted remotely
            val delete = convetedRecords.filter { it.isDirty }

            //Prepare backup records for all changes - upserts and deletes are merged in one op
            val updatedRecords = (delete + (update + insert)).map {
                // Pulled items are stamped with the current time, so phase 2 skips them unless
                // they change locally after this pull.
                BackupDbModel(
                    accountId = account.accountId,
                    itemId = it.id,
                    type = provider,
                    syncedAt = System.currentTimeMillis()
                )
            }


            //Save into backup database
            backupDatasource.saveContacts(updatedRecords)

            Log.d("Remote Pull", "${provider.name}: toInsert: ${insert.size}, toUpdate: ${update.size}, toDelete: ${delete.size}")

            // This check only guards applyChanges, so the local store is not touched when nothing
            // changed.
            if(!(insert.isEmpty() && update.isEmpty() && delete.isEmpty()))
            //Update local dataset
            localDatasource.applyChanges(
                toInsert = ArrayList(insert),
                toUpdate = ArrayList(update),
                toDelete = ArrayList(delete),
                notifyChange = false
            )


            /******
             * Phase 2: Push new local records
             */
            //Reload local models after the pull
            val postLDirty = localDatasource.getLocalModels(true)
            // The reload picks up items inserted by the pull, so they get backup rows below.
            val allLocalIds = postLDirty.associateBy { it.id }

            //Find the ids we haven't pushed into the server yet
            //Get all local ids
            val lNonSyncedIds = allLocalIds.keys
            //Get backed up item ids
            val backupIds = backupDatasource.findContactsByNumber(account.accountId, provider)
                .map { it.itemId }.toSet()
            //Check for ones we haven't backed up yet
            val unbackedupIds = lNonSyncedIds.filter { it !in backupIds }

            //Register the new ones with a zero sync time
            backupDatasource.saveContacts(unbackedupIds.map {
                BackupDbModel(
                    itemId = it,
                    accountId = account.accountId,
                    type = provider,
                    syncedAt = 0,
                )
            })

            //Find the modified ones only
            val lastBackupIds = backupDatasource.findContactsByNumber(account.accountId, provider)
            val records = lastBackupIds.associateBy { it.itemId }
            // An item with no backup row counts as synced at 0, so any item with updatedAt above 0
            // is pushed. For example, updatedAt 1500 against syncedAt 1200 is pushed, and against
            // 2000 it is not.
            val filteredPostLDirty = postLDirty.filter { it.updatedAt > (records[it.id]?.syncedAt
                ?: 0L) }

            //Map local records to remote models
            val models = filteredPostLDirty.map { toRemote(it) }

            //Push changes to remote
            val pushResult = remoteDatasource.push(models, account)

            //Check for failure
            if (pushResult is Result.Failure) return@withContext Result.Failure(pushResult.error)

            //Sync successful - update backup database backup contact items
            val syncedBackupIds = filteredPostLDirty.associateBy { it.id }.keys.map { BackupDbModel(
                itemId = it,
                accountId = account.accountId,
                type = provider,
                syncedAt = Clock.System.now().toEpochMilliseconds(),
            ) }

            // Sync times are saved only after the export succeeds. If the export fails they stay
            // unchanged and the same items are pushed on the next run.
            backupDatasource.saveContacts(syncedBackupIds)
            return@withContext Result.Success(Unit)
        }
    }


}
