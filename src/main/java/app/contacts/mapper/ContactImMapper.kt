/*
 * Maps one platform instant-messaging entry, plus its stored row if there is one, to the
 * ContactImDBModel that syncEntry returns for PlatformSyncManager. Handle data, type, MIME type,
 * protocol code, protocol name and the primary flags are copied from the platform record each
 * time, so platform edits overwrite them. The deleted flag and both timestamps belong to the
 * stored row, and new rows get false and the current time. Ids prefix platform ids with this
 * device's ANDROID_ID, read once at construction through Koin.
 */
package app.contacts.mapper

import android.content.Context
import android.provider.Settings
import app.ephone.contacts.core.infrastructure.datasources.platformDatasources.ContactIMPlatformDatasource
import app.ephone.core.valueObjects.Id
import app.contacts.db.ContactImDao
import app.contact.db.ContactImDBModel
import kotlinx.datetime.Clock
import org.koin.core.context.GlobalContext
import app.contacts.model.ContactIMPlatformModel
import app.sync.PlatformModel
import app.sync.PlatformSyncManager
import sync.SyncContext
import app.sync.SyncEntityType
import app.sync.SyncableModel

class ContactImMapper(
    context: Context,
    contactImDao: ContactImDao,
    contactIMPlatformDatasource: ContactIMPlatformDatasource
) : PlatformSyncManager<ContactIMPlatformModel, ContactImDBModel>(
    context,
    contactIMPlatformDatasource,
    contactImDao,
    SyncEntityType.CONTACT_IM
) {

    // Device id is read through the Koin-provided context, not the constructor one
    private val deviceId: String = Settings.Secure.getString(
        GlobalContext.get().get<Context>().contentResolver, Settings.Secure.ANDROID_ID)

    override fun syncEntry(local: SyncableModel?, remote: PlatformModel, syncContext: SyncContext): ContactImDBModel {
        // A null local passes this cast as a new row; a model of another type, or a remote that is
        // not a ContactIMPlatformModel, throws ClassCastException.
        val localIM = local as ContactImDBModel?
        val remoteIM = remote as ContactIMPlatformModel

        val id = Id.joinIds(deviceId, remoteIM.id)
        // Keep the stored contact id unless it points to another platform contact
        val contactId = if ((localIM != null)
            && (localIM.contactId.split("_")[1] != remoteIM.contactId)) {
            "${deviceId}_${remoteIM.contactId}"
        } else {
            // No stored row gives the device id, an underscore and the platform contact id; a
            // stored row keeps its contact id only while the part after its first underscore
            // equals the platform contact id.
            localIM?.contactId ?: "${deviceId}_${remoteIM.contactId}"
        }
        val mimeType = remoteIM.mimeType
        val protocol = remoteIM.protocol
        val protocolString = remoteIM.protocolName
        val data = remoteIM.data
        val remoteIMType = remoteIM.type
        val isPrimary = remoteIM.isPrimary
        val isSuperPrimary = remoteIM.isSuperPrimary
        val isDeleted = if (localIM != null) localIM.isDeleted else false
        // For a new row the clock is read twice, so createdAt and updatedAt may be a millisecond
        // apart.
        val createdAt = if (localIM != null) localIM.createdAt else Clock.System.now().toEpochMilliseconds()
        val updatedAt = if (localIM != null) localIM.updatedAt else Clock.System.now().toEpochMilliseconds()

        return ContactImDBModel(
                id = id(),
                platformId = remoteIM.id,
                contactId = contactId,
                data = data,
                type = remoteIMType,
                mimeType = mimeType,
                protocol = protocol,
                protocolName = protocolString,
                isPrimary = isPrimary,
                isSuperPrimary = isSuperPrimary,
                isDeleted = isDeleted,
                deviceId = deviceId,
                createdAt = createdAt,
                updatedAt = updatedAt
            )
    }
}
