/*
 * Converts a contact's bank accounts between the local database row and the backup API record for
 * RemoteSyncManager, which receives the bank account DAO, remote datastore, backup data source and
 * the CONTACT_BANK_ACCOUNT entity type. Both overrides copy the account number, name, configId and
 * lastSentOn unchanged. Only the timestamps change form, from epoch milliseconds in the row to
 * ISO-8601 strings in the record and back.
 */
package app.backup.contacts

import android.content.Context
import app.contact.db.ContactBankAccountDBModel
import app.contacts.db.ContactBankAccountDao
import app.backup.dao.ContactDataSource
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactBankAccountBackupAPIModel
import app.sync.SyncableModel
import app.sync.SyncEntityType
import backup.BackupItem
import backup.RemoteSyncManager
import calderel.ContactBankAccountRemoteDatastore
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class ContactBankAccountBackup(
    context: Context,
    contactBankAccountDao: ContactBankAccountDao,
    contactBankAccountRemoteDatastore: ContactBankAccountRemoteDatastore,
    backupDao: ContactDataSource,
) : RemoteSyncManager<ContactBankAccountDBModel, ContactBankAccountBackupAPIModel>(
    context = context,
    dao = contactBankAccountDao,
    remoteDatastore = contactBankAccountRemoteDatastore,
    backupDao = backupDao,
    modelName = SyncEntityType.CONTACT_BANK_ACCOUNT
) {
    /**
     * The row gets a null platformId. createdAt and updatedAt are parsed with Instant.parse, which
     * throws on a string that is not an ISO-8601 instant. When either is null it gets its own
     * Clock.System.now() reading, so a record with both null can end up with updatedAt a
     * millisecond after createdAt.
     */
    override suspend fun toLocal(
        item: ContactBankAccountBackupAPIModel,
    ): ContactBankAccountDBModel {
        val model = item as ContactBankAccountBackupAPIModel

        return ContactBankAccountDBModel(
            platformId = null,
            contactId = model.contactId,
            bankAccountNumber = model.bankAccountNumber,
            bankAccountName = model.bankAccountName,
            configId = model.configId,
            deviceId = model.deviceId,
            lastSentOn = model.lastSentOn,
            isPrimary = model.isPrimary,
            isDeleted = model.isDeleted,
            createdAt = model.createdAt?.let { Instant.parse(it).toEpochMilliseconds() }
                ?: Clock.System.now().toEpochMilliseconds(),
            updatedAt = model.updatedAt?.let { Instant.parse(it).toEpochMilliseconds() }
                ?: Clock.System.now().toEpochMilliseconds()
        )
    }

    /**
     * The record carries the row's id. A row updated 2000 ms after the epoch sends an updatedAt
     * two seconds past it.
     */
    override suspend fun toRemote(entity: ContactBankAccountDBModel): ContactBankAccountBackupAPIModel {
        val model = entity as ContactBankAccountDBModel
        return ContactBankAccountBackupAPIModel(
            id = model.id,
            deviceId = model.deviceId,
            configId = model.configId,
            bankAccountName = model.bankAccountName,
            bankAccountNumber = model.bankAccountNumber,
            lastSentOn = model.lastSentOn,
            contactId = model.contactId,
            isPrimary = model.isPrimary,
            isDeleted = model.isDeleted,
            updatedAt = Instant.fromEpochMilliseconds(model.updatedAt).toString(),
            createdAt = Instant.fromEpochMilliseconds(model.createdAt).toString()
        )
    }
}
