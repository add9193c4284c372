/*
 * Converts contact phone numbers between the local database row and the backup API record for
 * RemoteSyncManager, which receives the phone DAO, remote data source, backup data source and the
 * CONTACT_PHONE entity type. The record has a single phone field, while the row has both number
 * and sanitizedNumber, so the two conversions are not symmetric. Timestamps move between epoch
 * milliseconds and ISO-8601 strings.
 */
package app.backup.contacts

import android.content.Context
import app.contact.db.ContactPhoneDBModel
import app.contacts.db.ContactPhoneDao
import app.backup.dao.ContactDataSource
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactPhoneBackupAPIModel
import app.sync.SyncableModel
import app.sync.SyncEntityType
import backup.BackupItem
import backup.RemoteSyncManager
import calderel.ContactPhoneRemoteDatasource
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * modelName comes before backupDao here, which has no effect because every base argument is passed
 * by name.
 */
class ContactPhoneBackup(
    context: Context,
    contactPhoneDao: ContactPhoneDao,
    contactPhoneRemoteDatasource: ContactPhoneRemoteDatasource,
    backupDao: ContactDataSource
) : RemoteSyncManager<ContactPhoneDBModel, ContactPhoneBackupAPIModel>(
    context = context,
    dao = contactPhoneDao,
    remoteDatastore = contactPhoneRemoteDatasource,
    modelName = SyncEntityType.CONTACT_PHONE,
    backupDao = backupDao,
) {


    /**
     * Both number and sanitizedNumber take the record's phone unchanged, so a restored row's
     * sanitized form is exactly the string the backup held. platformId is null, and null
     * timestamps take the current clock.
     */
    override suspend fun toLocal(
        item: ContactPhoneBackupAPIModel,
    ): ContactPhoneDBModel {
        val model = item as ContactPhoneBackupAPIModel
        return ContactPhoneDBModel(
            id = model.id,
            platformId = null,
            contactId = model.contactId,
            number = model.phone,
            type = model.type,
            sanitizedNumber = model.phone,
            isSuperPrimary = model.isSuperPrimary,
            isPrimary = model.isPrimary,
            isDeleted = model.isDeleted,
            deviceId = model.deviceId,
            createdAt = model.createdAt?.let { Instant.parse(it).toEpochMilliseconds() }
                ?: Clock.System.now().toEpochMilliseconds(),
            updatedAt = model.updatedAt?.let { Instant.parse(it).toEpochMilliseconds() }
                ?: Clock.System.now().toEpochMilliseconds(),
        )
    }

    /**
     * Sends number, not sanitizedNumber, as phone.
     */
    override suspend fun toRemote(
        entity: ContactPhoneDBModel,
    ): ContactPhoneBackupAPIModel {
        val model = entity as ContactPhoneDBModel
        return ContactPhoneBackupAPIModel(
            id = model.id,
            deviceId = model.deviceId,
            phone = model.number,
            type = model.type,
            contactId = model.contactId,
            isSuperPrimary = model.isSuperPrimary,
            isPrimary = model.isPrimary,
            isDeleted = model.isDeleted,
            updatedAt = Instant.fromEpochMilliseconds(model.updatedAt).toString(),
            createdAt = Instant.fromEpochMilliseconds(model.createdAt).toString()
        )
    }
}
