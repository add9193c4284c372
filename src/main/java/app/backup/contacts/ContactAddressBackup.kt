/*
 * Converts contact addresses between the local database row and the backup API record for
 * RemoteSyncManager, which receives this class's DAO, remote datastore, backup data source and the
 * CONTACT_ADDRESS entity type. toLocal builds a row from a fetched record, and toRemote builds a
 * record from a row. Rows keep timestamps as epoch milliseconds, while records keep them as
 * ISO-8601 strings.
 */
package app.backup.contacts

import android.content.Context
import app.contact.db.ContactAddressDBModel
import app.contacts.db.ContactAddressDao
import app.backup.dao.ContactDataSource
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactAddressBackupAPIModel
import app.sync.SyncableModel
import app.sync.SyncEntityType
import backup.BackupItem
import backup.RemoteSyncManager
import calderel.ContactAddressRemoteDatastore
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class ContactAddressBackup(
    context: Context,
    contactAddressDao: ContactAddressDao,
    contactAddressRemoteDatastore: ContactAddressRemoteDatastore,
    backupDao: ContactDataSource,
) : RemoteSyncManager<ContactAddressDBModel, ContactAddressBackupAPIModel>(
    context = context,
    dao = contactAddressDao,
    remoteDatastore = contactAddressRemoteDatastore,
    backupDao = backupDao,
    modelName = SyncEntityType.CONTACT_ADDRESS,
) {
    /**
     * Sets platformId, latitude and longitude to null, so a restored row has none of them. A
     * present timestamp must be an ISO-8601 instant, or Instant.parse throws; one 1.5 seconds past
     * the epoch becomes 1500. Each null timestamp takes its own Clock.System.now() reading, so
     * createdAt and updatedAt may differ by a millisecond or so.
     */
    override suspend fun toLocal(
        item: ContactAddressBackupAPIModel,
    ): ContactAddressDBModel {
        val model = item as ContactAddressBackupAPIModel
        return ContactAddressDBModel(
            id = model.id,
            platformId = null,
            contactId = model.contactId,
            neighbourhood = model.neighbourhood,
            street = model.street,
            city = model.city,
            state = model.state,
            country = model.country,
            latitude = null,
            longitude = null,
            isSuperPrimary = model.isSuperPrimary,
            isPrimary = model.isPrimary,
            isDeleted = model.isDeleted,
            deviceId = model.deviceId,
            type = model.type,
            createdAt = model.createdAt?.let { Instant.parse(it).toEpochMilliseconds() }
                ?: Clock.System.now().toEpochMilliseconds(),
            updatedAt = model.updatedAt?.let { Instant.parse(it).toEpochMilliseconds() }
                ?: Clock.System.now().toEpochMilliseconds(),
        )
    }

    /**
     * Leaves out platformId, latitude and longitude. Epoch milliseconds become ISO-8601 strings,
     * so 1500 is sent as the instant 1.5 seconds past the epoch.
     */
    override suspend fun toRemote(
        entity: ContactAddressDBModel,
    ): ContactAddressBackupAPIModel {
        val model = entity as ContactAddressDBModel
        return ContactAddressBackupAPIModel(
            id = model.id,
            deviceId = model.deviceId,
            neighbourhood = model.neighbourhood,
            street = model.street,
            city = model.city,
            state = model.state,
            country = model.country,
            type = model.type,
            isSuperPrimary = model.isSuperPrimary,
            isPrimary = model.isPrimary,
            contactId = model.contactId,
            isDeleted = model.isDeleted,
            updatedAt = Instant.fromEpochMilliseconds(model.updatedAt).toString(),
            createdAt = Instant.fromEpochMilliseconds(model.createdAt).toString()
        )
    }
}
