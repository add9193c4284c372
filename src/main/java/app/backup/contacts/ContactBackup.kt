/*
 * Converts contacts between the local database row and the backup API record for
 * RemoteSyncManager, passing it the contact DAO, remote data source, backup data source and the
 * CONTACT entity type. toLocal and toRemote are the only overrides. Besides copying fields, they
 * map the photo between a nested ContactPhoto and a plain URI, and turn epoch-millisecond
 * timestamps into ISO-8601 strings and back.
 */
package app.backup.contacts

import android.content.Context
import app.contact.db.ContactDBModel
import app.contacts.db.ContactDao
import app.backup.dao.ContactDataSource
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactBackupAPIModel
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactPhoto
import app.sync.SyncableModel
import app.sync.SyncEntityType
import backup.BackupItem
import backup.RemoteSyncManager
import calderel.ContactRemoteDatasource
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class ContactBackup(
    context: Context,
    contactDao: ContactDao,
    contactRemoteDatasource: ContactRemoteDatasource,
    backupDao: ContactDataSource,
) : RemoteSyncManager<ContactDBModel, ContactBackupAPIModel>(
    context = context,
    dao = contactDao,
    remoteDatastore = contactRemoteDatasource,
    backupDao = backupDao,
    modelName = SyncEntityType.CONTACT,
) {
    /**
     * platformId becomes null. photoURI takes the record's local photo URI, or null when the
     * record has no photo, and the uploaded file id is not kept. A null lookup is stored as an
     * empty string. Null timestamps each take a separate Clock.System.now() reading, and a
     * malformed one makes Instant.parse throw.
     */
    override suspend fun toLocal(
        item: ContactBackupAPIModel,
    ): ContactDBModel {
        val model = item as ContactBackupAPIModel
        return ContactDBModel(
            id = model.id,
            platformId = null,
            name = model.name,
            photoURI = if (model.photo != null) model.photo.localPhotoURI else null,
            isStarred = model.isStarred,
            isDeleted = model.isDeleted,
            deviceId = model.deviceId,
            lookup = model.lookup ?: "",
            lookupUri = model.lookupUri,
            createdAt = model.createdAt?.let { Instant.parse(it).toEpochMilliseconds() }
                ?: Clock.System.now().toEpochMilliseconds(),
            updatedAt = model.updatedAt?.let { Instant.parse(it).toEpochMilliseconds() }
                ?: Clock.System.now().toEpochMilliseconds(),
        )
    }

    /**
     * The photo is always wrapped in a ContactPhoto, even when photoURI is null, and
     * uploadedPhotoFileId is left null.
     */
    override suspend fun toRemote(entity: ContactDBModel): ContactBackupAPIModel {
        val model = entity as ContactDBModel
        return ContactBackupAPIModel(
            id = model.id,
            deviceId = model.deviceId,
            name = model.name,
            isDeleted = model.isDeleted,
            isStarred = model.isStarred,
            photo = ContactPhoto(
                localPhotoURI = model.photoURI,
                uploadedPhotoFileId = null
            ),
            lookupUri = model.lookupUri,
            lookup = model.lookup,
            updatedAt = Instant.fromEpochMilliseconds(model.updatedAt).toString(),
            createdAt = Instant.fromEpochMilliseconds(model.createdAt).toString()
        )
    }
}
