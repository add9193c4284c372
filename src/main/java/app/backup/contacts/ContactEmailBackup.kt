/*
 * Converts contact email addresses between the local database row and the backup API record for
 * RemoteSyncManager, which receives the email DAO, remote datastore, backup data source and the
 * CONTACT_EMAIL entity type. toLocal and toRemote copy the address, type, primary flags, deleted
 * flag and device id one to one. Only platformId and the timestamp format differ between the two
 * sides.
 */
package app.backup.contacts

import android.content.Context
import app.contact.db.ContactEmailDBModel
import app.contacts.db.ContactEmailDao
import app.backup.dao.ContactDataSource
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactEmailBackupAPIModel
import app.sync.SyncableModel
import app.sync.SyncEntityType
import backup.BackupItem
import backup.RemoteSyncManager
import calderel.ContactEmailRemoteDatastore
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class ContactEmailBackup(
    context: Context,
    contactEmailDao: ContactEmailDao,
    contactEmailRemoteDatastore: ContactEmailRemoteDatastore,
    backupDao: ContactDataSource,
) : RemoteSyncManager<ContactEmailDBModel, ContactEmailBackupAPIModel>(
    context = context,
    dao = contactEmailDao,
    remoteDatastore = contactEmailRemoteDatastore,
    backupDao = backupDao,
    modelName = SyncEntityType.CONTACT_EMAIL,
) {
    /**
     * platformId is set to null. Each null timestamp falls back to the current clock, read
     * separately for createdAt and updatedAt. A non-null one must be an ISO-8601 instant, or
     * Instant.parse throws.
     */
    override suspend fun toLocal(
        item: ContactEmailBackupAPIModel,
    ): ContactEmailDBModel {
        val model = item as ContactEmailBackupAPIModel
        return ContactEmailDBModel(
            id = model.id,
            platformId = null,
            contactId = model.contactId,
            email = model.email,
            type = model.type,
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
     * platformId is not sent, and timestamps go out as ISO-8601 strings from Instant.toString.
     */
    override suspend fun toRemote(
        entity: ContactEmailDBModel,
    ): ContactEmailBackupAPIModel {
        val model = entity as ContactEmailDBModel
        return ContactEmailBackupAPIModel(
            id = model.id,
            deviceId = model.deviceId,
            email = model.email,
            contactId = model.contactId,
            type = model.type,
            isSuperPrimary = model.isSuperPrimary,
            isPrimary = model.isPrimary,
            isDeleted = model.isDeleted,
            updatedAt = Instant.fromEpochMilliseconds(model.updatedAt).toString(),
            createdAt = Instant.fromEpochMilliseconds(model.createdAt).toString()
        )
    }
}
