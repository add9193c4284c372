/*
 * Builds the ContactEmailDBModel to store for one platform email entry, in the same way as the
 * other contact detail mappers. The address, type and primary flags come from the platform record,
 * while the deleted flag and timestamps carry over from an existing row or start as false and now.
 * Its id and contact id join this device's ANDROID_ID with platform ids.
 */
package app.contacts.mapper

import android.content.Context
import android.provider.Settings
import app.ephone.core.valueObjects.Id
import app.contacts.db.ContactEmailDao
import datasources.EmailDataSource
import app.contact.db.ContactEmailDBModel
import kotlinx.datetime.Clock
import org.koin.core.context.GlobalContext
import app.contacts.model.ContactEmailPlatformModel
import app.sync.PlatformModel
import app.sync.PlatformSyncManager
import sync.SyncContext
import app.sync.SyncEntityType
import app.sync.SyncableModel

class ContactEmailMapper(
    context : Context,
    contactEmailDao: ContactEmailDao,
    contactEmailPlatformDatasource: EmailDataSource) :
    PlatformSyncManager<ContactEmailPlatformModel, ContactEmailDBModel>(context, contactEmailPlatformDatasource,
        contactEmailDao, SyncEntityType.CONTACT_EMAIL) {

    // Device id is read through the Koin-provided context, not the constructor one
    private val deviceId: String = Settings.Secure.getString(
        GlobalContext.get().get<Context>().contentResolver, Settings.Secure.ANDROID_ID)

    override fun syncEntry(local: SyncableModel?, remote: PlatformModel, syncContext: SyncContext): ContactEmailDBModel {
        val localEmail = local as ContactEmailDBModel?
        val remoteEmail = remote as ContactEmailPlatformModel

        // The joined Id is invoked in the constructor call below to get the stored id value.
        val id = Id.joinIds(deviceId, remoteEmail.id)
        // Keep the stored contact id unless it points to another platform contact
        val contactId = if ((localEmail != null)
            && (localEmail.contactId.split("_")[1] != remoteEmail.contactId)) {
            "${deviceId}_${remoteEmail.contactId}"
        } else {
            localEmail?.contactId ?: "${deviceId}_${remoteEmail.contactId}"
        }
        val email = remoteEmail.email
        val remoteEmailType = remoteEmail.type
        val isPrimary = remoteEmail.isPrimary
        val isSuperPrimary = remoteEmail.isSuperPrimary
        // A stored row keeps its deletion mark even when the platform still has the email, so a
        // resync does not undelete it.
        val isDeleted = if (localEmail != null) localEmail.isDeleted else false
        val createdAt = if (localEmail != null) localEmail.createdAt else Clock.System.now().toEpochMilliseconds()
        val updatedAt = if (localEmail != null) localEmail.updatedAt else Clock.System.now().toEpochMilliseconds()

        // Arguments are positional, so their order has to follow the ContactEmailDBModel parameter
        // list; createdAt comes before updatedAt here.
        return ContactEmailDBModel(id(), remoteEmail.id, contactId, email, remoteEmailType,
            isPrimary, isSuperPrimary, isDeleted, deviceId, createdAt, updatedAt)
    }
}
