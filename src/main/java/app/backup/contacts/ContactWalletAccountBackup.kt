/*
 * Converts a contact's wallet accounts between the local database row and the backup API record
 * for RemoteSyncManager, which receives the wallet account DAO, remote datastore, backup data
 * source and the CONTACT_WALLET_ACCOUNT entity type. The wallet phone number, configId and
 * lastSentOn pass through both conversions unchanged. createdAt and updatedAt switch between epoch
 * milliseconds in the row and ISO-8601 strings in the record.
 */
package app.backup.contacts

import android.content.Context
import app.contact.db.ContactWalletAccountDBModel
import app.contacts.db.ContactWalletAccountDao
import app.backup.dao.ContactDataSource
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactWalletAccountBackupAPIModel
import app.sync.SyncableModel
import app.sync.SyncEntityType
import backup.BackupItem
import backup.RemoteSyncManager
import calderel.ContactWalletAccountRemoteDatastore
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class ContactWalletAccountBackup(
    context: Context,
    contactWalletAccountDao: ContactWalletAccountDao,
    contactWalletAccountRemoteDatastore: ContactWalletAccountRemoteDatastore,
    backupDao: ContactDataSource,
) : RemoteSyncManager<ContactWalletAccountDBModel, ContactWalletAccountBackupAPIModel>(
    context = context,
    dao = contactWalletAccountDao,
    remoteDatastore = contactWalletAccountRemoteDatastore,
    backupDao = backupDao,
    modelName = SyncEntityType.CONTACT_WALLET_ACCOUNT
) {
    /**
     * platformId is null on the restored row. Timestamps are parsed with Instant.parse, which
     * throws on a string that is not an ISO-8601 instant. A null timestamp is replaced by a fresh
     * Clock.System.now() reading, taken separately for each field.
     */
    override suspend fun toLocal(
        item: ContactWalletAccountBackupAPIModel,
    ): ContactWalletAccountDBModel {
        val model = item as ContactWalletAccountBackupAPIModel
        return ContactWalletAccountDBModel(
            platformId = null,
            contactId = model.contactId,
            walletPhoneNumber = model.walletPhoneNumber,
            configId = model.configId,
            lastSentOn = model.lastSentOn,
            isPrimary = model.isPrimary,
            isDeleted = model.isDeleted,
            deviceId = model.deviceId,
            createdAt = model.createdAt?.let { Instant.parse(it).toEpochMilliseconds() }
                ?: Clock.System.now().toEpochMilliseconds(),
            updatedAt = model.updatedAt?.let { Instant.parse(it).toEpochMilliseconds() }
                ?: Clock.System.now().toEpochMilliseconds()
        )
    }

    /**
     * The record includes the row's id, and a createdAt of 1500 ms becomes an instant string 1.5
     * seconds past the epoch.
     */
    override suspend fun toRemote(entity: ContactWalletAccountDBModel): ContactWalletAccountBackupAPIModel {
        val model = entity as ContactWalletAccountDBModel
        return ContactWalletAccountBackupAPIModel(
            id = model.id,
            deviceId = model.deviceId,
            configId = model.configId,
            walletPhoneNumber = model.walletPhoneNumber,
            lastSentOn = model.lastSentOn,
            contactId = model.contactId,
            isPrimary = model.isPrimary,
            isDeleted = model.isDeleted,
            updatedAt = Instant.fromEpochMilliseconds(model.updatedAt).toString(),
            createdAt = Instant.fromEpochMilliseconds(model.createdAt).toString()
        )
    }
}
